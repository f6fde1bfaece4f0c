/*
 * Converts account-fields query data into app model objects. toUserProfiles wraps each profile's
 * fields in UserProfileImpl, in input order, and checks that the profile whose guid matches
 * ownerGuid is the one flagged as account owner. toAccount passes the owner guid and the profile
 * list straight to a constructor.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as AuthFailureError

object UserProfileMapper {

    @JvmStatic
    fun toUserProfiles(
        profiles: List<AuthFailureError.Profile>,
        ownerGuid: String
    ): List<UserProfile> {
        val mProfiles: MutableList<UserProfile> = ArrayList<UserProfile>()
        for (profile in profiles) {
            val itselfProfile = profile.profileFields
            val primaryProfile: Boolean = (itselfProfile.guid == ownerGuid)
            // Kotlin assert only checks when JVM assertions are enabled; otherwise a mismatch goes
            // unnoticed and the profile is still added.
            assert(primaryProfile == itselfProfile.isAccountOwner) {
                "primaryProfile $primaryProfile is not equal to isAccountOwner ${itselfProfile.isAccountOwner}"
            }
            mProfiles.add(com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl(itselfProfile))
        }
        return mProfiles
    }

    @JvmStatic
    fun toAccount(account: AuthFailureError): com.netflix.mediaclient.service.user.c.AuthFailureError {
        return com.netflix.mediaclient.service.user.c.AuthFailureError(account.ownerGuid, account.profiles)
    }

}
