package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The signed-in user: sign-in, profiles, logout and listeners of user-state changes.
 */
public interface UserAgent extends Agent {
    void startSsoFlow();

    void onGamerAccessTokenRenewed(String token);

    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    void loginUser(LoginParams params, UserAgentCallback callback);

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    /** True once after a logout left user data to delete. */
    boolean oneTimeDeleteUserData();

    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    String getCurrentAppLanguage();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    UserCredentialRegistry getUserCredentialRegistry(String profileGuid);

    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileGuid);

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    @Deprecated
    UserCredentialRegistry getUserCredentialRegistry();

    boolean isUserLoggedIn();

    boolean isCurrentProfileActivated();

    UserState getUserState();

    /** The profiles of the account, or null when there is no list. */
    UserProfile[] getAllProfiles();

    void selectProfile(String profileGuid, String pinCode, UserAgentCallback callback);

    void refreshProfiles(UserAgentCallback callback);

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason logoutReason);

    void requestSharedLogout();

    void logoutUser(UserAgentCallback callback);

    void clearAllCookies();

    /** The GraphQL executor the services send their operations through. */
    com.netflix.nfgsdk.internal.graphql.e.values NetworkError();

    enum LogoutReason {
        MSL,
        SharedLogout,
        UserInitiated,
        /** The gaming-access check was answered with a logout. */
        NgpAccessDenied;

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

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationResponse response);

        void onLoginConfigFail(Status status);
    }
}
