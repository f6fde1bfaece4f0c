package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.Agent;

/**
 * The signed-in user: sign-in, profiles, logout and listeners of user-state changes.
 */
public interface UserAgent extends Agent {
    void startSsoFlow();

    void onGamerAccessTokenRenewed(String token);

    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    /** True once after a logout left user data to delete. */
    boolean oneTimeDeleteUserData();

    String getCurrentAppLanguage();

    String getCurrentProfileGuid();

    boolean isUserLoggedIn();

    boolean isCurrentProfileActivated();

    UserState getUserState();

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason logoutReason);

    void requestSharedLogout();

    void clearAllCookies();

    /** The GraphQL executor the services send their operations through. */
    com.netflix.nfgsdk.internal.graphql.e.values NetworkError();

    enum LogoutReason {
        MSL,
        SharedLogout,
        UserInitiated;

        /** The reason as written to the logout debug event. */
        public String AuthFailureError() {
            return name();
        }
    }

    enum UserState {
        NotSignedIn,
        SignedIn
    }

    interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean shouldLogout);
    }
}
