package com.netflix.mediaclient.service.user;

/**
 * Told when the user signs in or out, or the profile changes.
 */
public interface UserStatusListener {
    void onLogin();

    void onLogout(UserAgent.LogoutReason reason);

    default void onProfileChange(boolean profileChanged) {
    }
}
