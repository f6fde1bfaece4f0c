/*
 * Reacts to account events by updating a NoConnectionError: a login does nothing, a logout hides
 * the menu and usually notifies, and a profile change notifies only when it really changed.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.b.valueOf;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserStatusListener;

class UserStatusHandler implements UserStatusListener {
    final NoConnectionError connection;

    UserStatusHandler(NoConnectionError connection) {
        this.connection = connection;
    }

    @Override // com.netflix.mediaclient.service.user.UserStatusListener
    public void onLogin() {
    }

    @Override // com.netflix.mediaclient.service.user.UserStatusListener
    public void onLogout(UserAgent.LogoutReason reason) {
        // A failure while hiding the menu is logged and swallowed so the user-state notification
        // below still runs.
        try {
            connection.appContext.getSdkUi().hideNetflixMenu();
        } catch (Throwable th) {
            valueOf.valueOf("nf_nfgSdk", th, "Failed hideNetflixMenu!");
        }
        // A logout with reason MSL hides the menu but sends no user-state notification.
        if (reason != UserAgent.LogoutReason.MSL) {
            connection.notifyUserState();
        }
    }

    @Override // com.netflix.mediaclient.service.user.UserStatusListener
    public void onProfileChange(boolean profileChanged) {
        if (profileChanged) {
            connection.notifyUserState();
        }
    }
}
