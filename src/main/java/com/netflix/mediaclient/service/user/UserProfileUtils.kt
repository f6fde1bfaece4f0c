package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

object UserProfileUtils {
    /** A profile that was never switched to has no gamer access token: it must be picked again. */
    @JvmStatic
    fun shouldShowProfileGate(profile: UserProfile): Boolean = profile.gamerAccessToken.isNullOrBlank()
}
