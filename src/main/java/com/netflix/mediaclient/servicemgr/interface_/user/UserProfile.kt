package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account, with the gaming identity a profile switch gives it.
 */
interface UserProfile {
    var gamerProfileId: String?
    var loggingId: String?
    var gamerAccessToken: String?
    var fullHandle: String?
    var handleConfiguration: HandleConfiguration?
    var ucid: String?
    val avatarUrl: String?
    val primaryLanguage: String?
    val isPrimaryProfile: Boolean
    val isProfilePinLocked: Boolean
    val isKidsProfile: Boolean
    val profileGuid: String
    val profileName: String
}
