/*
 * Declares the data side of the settings menu as callback-based calls. MenuSettingsViewModel
 * drives it: it reads each result inside its callback, and it calls clear after a logout whose
 * status passes its check.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * What the menu reads and changes: profiles, logout, ESN and versions.
 */
interface MenuRepository {
    fun getProfilesList(onResponse: (Status, List<UserProfile>?, UserProfile?) -> Unit)
    fun refreshProfiles(onResponse: (Status) -> Unit)
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
    fun logout(onResponse: (Status, String?) -> Unit)
    fun getEsn(onResponse: (String?) -> Unit)
    fun getGameAppVersion(context: Context): String
    fun getNgpUserVersion(): String
    fun clear()
}
