/*
 * Keeps the signed-in user and current profile for the service and runs login, profile selection,
 * credential lookup and logout. NetworkError(serviceManager) creates eventSender, which backs the
 * current profile, profile list, user state and credential registries. NoConnectionError then
 * builds the login and credential helpers and calls into eventSender, so it needs
 * NetworkError(serviceManager) to have run first. Password login and the SSO flow stamp a
 * logout-time preference and clear logoutInProgress. Every logout path claims that flag through
 * shouldAbortLogout and ends in finishLogout, which releases MSL, resets several agents and
 * notifies the registered listeners. Results reach callers through callbacks, and the handler
 * values_3 is passed to the worker objects that produce them.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.event.discrete.game.SignedOut;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserAgentImpl extends com.netflix.mediaclient.service.AuthFailureError implements UserAgent,
        com.netflix.mediaclient.service.user.c.NetworkError, logI {
    /**
     * Created in NetworkError(serviceManager) with the MSL agent. It is started from
     * valueOf(Status) and answers getNgpLoginConfiguration, so both need that setup to have run.
     */
    private Request ngpRequest;
    /**
     * Built in NoConnectionError. Both logout paths call its valueOf with a label string;
     * performLogout makes that call before the abort check.
     */
    private logD passwordLogin;
    /**
     * Stays null if its constructor throws in NoConnectionError, which is why
     * getUserCredentialRegistry and clearAllCookies check it before use.
     */
    private logVDump dumpHelper;
    /**
     * Created in NoConnectionError and reached from outside only through
     * Request$ResourceLocationType().
     */
    private com.netflix.mediaclient.service.user.a.Request userRequest;
    /**
     * Set through JSONException(boolean), then read once and cleared by oneTimeDeleteUserData.
     */
    private boolean logoutDataPending;
    /**
     * Source of the current profile, the profile list, the user state and both no-argument
     * credential registries; null until NetworkError(serviceManager) runs.
     */
    private EventSender eventSender;
    /**
     * A concurrent key set, so listeners can be added or removed from any thread without locking.
     * The same set is passed to logWx after password login and at the end of finishLogout.
     */
    private final Set<UserStatusListener> statusListeners = ConcurrentHashMap.newKeySet();
    /**
     * Keeps two logouts from overlapping. It is set only in shouldAbortLogout and cleared by
     * loginUser, startSsoFlow and when a backend logout request finishes.
     */
    private final AtomicBoolean logoutInProgress = new AtomicBoolean(false);

    @Override
    public String values() {
        return "user";
    }

    public UserAgentImpl(PlatformClientContext platformContext, String[] args) {
        super(platformContext, args);
    }

    @Override
    public final void NetworkError(com.netflix.mediaclient.service.valueOf serviceManager) {
        super.NetworkError(serviceManager);
        // Must be assigned here: NoConnectionError, getCurrentProfile and every profile and state
        // getter dereference eventSender.
        this.eventSender = new EventSender(valueOf(), this.values_3, serviceManager);
        this.ngpRequest = new Request(this.NetworkError_3, this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class));
    }

    @Override
    public final void valueOf(Status res) {
        res.AuthFailureError();
        NetworkError(res);
        // ngpRequest is started only when the MSL agent's check on the current profile guid fails.
        // The guid is null when no profile is loaded.
        if (!this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class).NetworkError(getCurrentProfileGuid())) {
            this.ngpRequest.NetworkError();
        }
    }

    @Override
    public void NoConnectionError() {
        this.userRequest = new com.netflix.mediaclient.service.user.a.Request();
        this.passwordLogin = new logD(this.NetworkError_3, this.JSONException_3);
        // A failure while building or starting dumpHelper is logged as an identity ErrorOccurred
        // event carrying the send status name, its code and the throwable, and that status is
        // passed to NetworkError(Status). Initialisation then goes on.
        try {
            this.dumpHelper = new logVDump(this.NetworkError_3, ((ConfigurationAgent) this.JSONException_3.AuthFailureError("config")).Request$ResourceLocationType());
            this.dumpHelper.AuthFailureError();
        } catch (Throwable err) {
            Status statusCode = com.netflix.mediaclient.android.app.AuthFailureError.send;
            Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(statusCode.values().name(), String.valueOf(statusCode.values().NetworkError()), null, ExtCLUtils.toError(com.netflix.mediaclient.util.e.valueOf.clientFailure.name(), null, err))));
            NetworkError(statusCode);
        }
        // These steps run whether or not the dumpHelper setup above failed.
        this.eventSender.AuthFailureError();
        com.netflix.mediaclient.service.user.c.AuthFailureError.JSONException(this.JSONException_3, this.eventSender).valueOf(this);
    }

    @Override
    public void onGamerAccessTokenRenewed(String token) {
        // Tokens rejected by StringUtils.isNotBlank are dropped. With no current profile, a valid
        // token is dropped as well.
        if (!StringUtils.isNotBlank(token)) {
            return;
        }
        UserProfile profile = getCurrentProfile();
        if (profile != null) {
            // The token is stored on the profile first, so the profile handed to
            // eventSender.valueOf already carries it.
            profile.setGamerAccessToken(token);
            this.eventSender.valueOf(profile);
        }
    }

    @Override
    public void startSsoFlow() {
        Context ctx = this.NetworkError_3;
        // Stamps the current time under pref_ngp_logout_serviced_time and commits it, then clears
        // logoutInProgress. Without the reset, a logout left claimed by requestMslLogout would
        // keep refusing later logouts.
        NetflixHttpHelper.putLong(ctx, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        NetflixHttpHelper.commitPrefs(ctx);
        this.logoutInProgress.set(false);
        // When the configuration's logDx() check is true, the SSO attempt is skipped and the
        // password login UI is shown directly.
        if (this.JSONException_3.NetworkError(ConfigurationAgent.class).logDx()) {
            valueOf().getSdkUi().showLoginPasswordUi();
            return;
        }
        new ParseError(this.values_3, this, this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class), this.JSONException_3.AuthFailureError()).NetworkError(new ParseError.values() {
            @Override
            public void onSsoLoginComplete(Status res) {
                com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_userAgent", "onSsoLoginComplete %s", res);
                // Success opens the profile gate with reason ssoTokenSignIn. The three SSO token
                // statuses (no token, consume failure, token invalid) fall back to password login,
                // and any other status opens the error activity for that status.
                if (res.AuthFailureError()) {
                    UserAgentImpl.this.valueOf().getSdkUi().showProfileGate(ProfileGateReason.ssoTokenSignIn);
                } else if (res.values() == StatusCode.SIGNIN_NO_SSO_TOKEN || res.values() == StatusCode.CONSUME_SSO_TOKEN_FAILURE || res.values() == StatusCode.CONSUME_SSO_TOKEN_INVALID) {
                    UserAgentImpl.this.valueOf().getSdkUi().showLoginPasswordUi();
                } else {
                    UserAgentImpl.this.valueOf().getSdkUi().launchErrorActivityForStatus(res);
                }
            }
        });
    }

    @Override
    public void performSharedLogoutCheck(final UserAgent.SharedLogoutCheckCallback callback) {
        // When the configuration's logD() check is true, no store read happens and the callback
        // gets false at once. requestSharedLogout skips on the same check.
        if (this.JSONException_3.NetworkError(ConfigurationAgent.class).logD()) {
            callback.onSharedLogoutCheckDone(false);
        } else {
            this.JSONException_3.AuthFailureError().readLogoutStore(new NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>() {
                @Override
                public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob blob) {
                    // A blob is accepted only when it is present and was written by another
                    // package; a blob this app wrote itself is rejected.
                    if (blob == null || UserAgentImpl.this.a_().getPackageName().equals(blob.writer)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob blob) {
                    // The decision starts as true and turns false when logE.JSONException(context,
                    // blob) returns false. It is then passed with the handler and the caller's
                    // callback to the other logE.JSONException overload.
                    boolean shouldLogoutByRequestedSource = true;
                    boolean isLogoutRequestedFromSameSource = logE.JSONException(UserAgentImpl.this.a_(), blob);
                    if (!isLogoutRequestedFromSameSource) {
                        com.netflix.mediaclient.b.valueOf.values("nf_userAgent", "%s onNgpStoreReadDone logoutStore is null", UserAgentImpl.this.a_().getPackageName());
                        shouldLogoutByRequestedSource = false;
                    }
                    logE.JSONException(UserAgentImpl.this.values_3, shouldLogoutByRequestedSource, callback);
                }
            });
        }
    }

    @Override
    public void loginUser(LoginParams params, UserAgentCallback callback) {
        Context ctx = this.NetworkError_3;
        NetflixHttpHelper.putLong(ctx, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        NetflixHttpHelper.commitPrefs(ctx);
        // Clearing the flag before login starts lets the next logout proceed even if an earlier
        // one never reset it.
        this.logoutInProgress.set(false);
        // On completion the status, eventSender.NetworkError() and the caller's callback go to
        // logE.values, and then the listener set is handed to logWx.
        ServerError.AuthFailureError loginCallback = new ServerError.AuthFailureError() {
            @Override
            public void onPasswordLoginComplete(Status res) {
                com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_userAgent", "onPasswordLoginComplete status=%s", res);
                logE.values(UserAgentImpl.this.values_3, res, UserAgentImpl.this.eventSender.NetworkError(), callback);
                logWx.NetworkError(UserAgentImpl.this.values_3, UserAgentImpl.this.statusListeners);
            }
        };
        new ServerError(this.values_3, this, this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class)).values(params, loginCallback);
    }

    /**
     * Setter for the flag that oneTimeDeleteUserData consumes.
     */
    final void JSONException(boolean pending) {
        this.logoutDataPending = pending;
    }

    @Override
    public void addListener(UserStatusListener listener) {
        // A listener added twice is held once, since the backing store is a set.
        this.statusListeners.add(listener);
    }

    @Override
    public void removeListener(UserStatusListener listener) {
        this.statusListeners.remove(listener);
    }

    @Override
    public boolean oneTimeDeleteUserData() {
        // The flag is consumed on read: after JSONException(true), the first call returns true and
        // clears it, and later calls return false until it is set again.
        boolean pending = this.logoutDataPending;
        if (pending) {
            this.logoutDataPending = false;
        }
        return pending;
    }

    @Override
    public void getNgpLoginConfiguration(UserAgent.NgpLoginConfigCallback callback) {
        // ngpRequest is null until NetworkError(serviceManager) has run.
        this.ngpRequest.valueOf(callback);
    }

    @Override
    public String getCurrentAppLanguage() {
        UserProfile profile = this.eventSender.values();
        // Uses the profile language only when StringUtils.isNotBlank accepts it. Otherwise the
        // device-level value is used.
        if (profile != null && StringUtils.isNotBlank(profile.getPrimaryLanguage())) {
            return profile.getPrimaryLanguage();
        }
        return com.netflix.mediaclient.b.valueOf.values(this.NetworkError_3).values().valueOf();
    }

    @Override
    public UserProfile getCurrentProfile() {
        return this.eventSender.values();
    }

    @Override
    public String getCurrentProfileGuid() {
        // Returns null rather than throwing when no profile is current; valueOf(Status) passes
        // this value straight to the MSL agent check.
        if (this.eventSender.values() == null) {
            return null;
        }
        return this.eventSender.values().getProfileGuid();
    }

    @Override
    public synchronized UserCredentialRegistry getUserCredentialRegistry(final String profileGuid) {
        final Context ctx = this.NetworkError_3;
        final com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError userCredentials = this.dumpHelper != null ? this.dumpHelper.JSONException(profileGuid) : null;
        if (userCredentials == null) {
            return null;
        }
        return new AuthFailureError$3(ctx, userCredentials);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry(final String profileGuid) {
        com.netflix.mediaclient.service.msl.values mslAgent = this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class);
        // No registry is returned for a guid flagged by StringUtils.isBlank or one the MSL
        // agent check rejects.
        if (StringUtils.isBlank(profileGuid)) {
            return null;
        }
        if (!mslAgent.NetworkError(profileGuid)) {
            return null;
        }
        // Each call builds a new AuthFailureError$2 that holds only the guid.
        return new AuthFailureError$2(profileGuid);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        // This and the deprecated getter below return the same eventSender.valueOf() object.
        // requestMslLogout and performLogout read the logout guid from its JSONException().
        return this.eventSender.valueOf();
    }

    @Override
    @Deprecated
    public UserCredentialRegistry getUserCredentialRegistry() {
        return this.eventSender.valueOf();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Any state other than NotSignedIn counts as logged in.
        return this.eventSender.NoConnectionError() != UserAgent.UserState.NotSignedIn;
    }

    @Override
    public boolean isCurrentProfileActivated() {
        return this.eventSender.getLogTag();
    }

    @Override
    public UserAgent.UserState getUserState() {
        return this.eventSender.NoConnectionError();
    }

    @Override
    public UserProfile[] getAllProfiles() {
        // Returns null, not an empty array, when eventSender has no profile collection; otherwise
        // it returns a new array copied from that collection.
        if (this.eventSender.Request() == null) {
            return null;
        }
        return this.eventSender.Request().toArray(new UserProfile[0]);
    }

    @Override
    public void selectProfile(String profileGuid, String pinCode, UserAgentCallback callback) {
        Handler handler = this.values_3;
        com.netflix.mediaclient.service.msl.values mslAgent = this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class);
        // Connectivity picks the worker: logV when a network is connected, otherwise TimeoutError.
        // Both get the same handler, this agent and the MSL and request agents, then receive the
        // guid, PIN and callback.
        com.netflix.mediaclient.service.e.JSONException requestAgent = this.JSONException_3.NetworkError(com.netflix.mediaclient.service.e.JSONException.class);
        (com.netflix.mediaclient.util.NetworkUtils.isNetworkConnected(this.NetworkError_3) ? new logV(handler, this, mslAgent, requestAgent) : new TimeoutError(handler, this, mslAgent, requestAgent)).NetworkError(profileGuid, pinCode, callback);
    }

    @Override
    public void refreshProfiles(UserAgentCallback callback) {
        // Each call builds a fresh logVx worker with the handler and the MSL agent.
        new logVx(this.values_3, this, this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class)).JSONException(callback);
    }

    // Returns true, after reporting to the callback, when the logout must not go ahead.
    private synchronized boolean shouldAbortLogout(UserAgentCallback callback) {
        // Three checks run in order: ServerError() being false (reported with the reinitForVppa
        // status and logged as an identity error), no signed-in user, and a logout already
        // underway. Only the third check touches the flag, so a call refused for the first two
        // reasons leaves it unchanged. The callback is used only when it is not null.
        if (!ServerError()) {
            Status status = com.netflix.mediaclient.android.app.AuthFailureError.reinitForVppa;
            Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(status.values().name(), String.valueOf(status.values().NetworkError()), null, null)));
            if (callback != null) {
                callback.AuthFailureError(status, null);
            }
            return true;
        }
        if (!isUserLoggedIn()) {
            com.netflix.mediaclient.android.app.NoConnectionError status2 = com.netflix.mediaclient.android.app.AuthFailureError.values;
            if (callback != null) {
                callback.AuthFailureError(status2, null);
            }
            return true;
        }
        // getAndSet claims the flag atomically. The first caller reads false and proceeds, and any
        // later caller reads true and is refused with the same status as the not-logged-in case.
        if (this.logoutInProgress.getAndSet(true)) {
            com.netflix.mediaclient.android.app.NoConnectionError status3 = com.netflix.mediaclient.android.app.AuthFailureError.values;
            if (callback != null) {
                callback.AuthFailureError(status3, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void requestMslLogout() {
        this.passwordLogin.valueOf("requestMslLogout");
        // MSL logout has no caller to notify. It sends the backend request without a completion
        // listener and clears local state immediately. Nothing here clears logoutInProgress; the
        // next loginUser or startSsoFlow does.
        if (shouldAbortLogout((UserAgentCallback) null)) {
            return;
        }
        com.netflix.mediaclient.service.NoConnectionError connectivityUtils = com.netflix.mediaclient.service.NoConnectionError.INSTANCE;
        com.netflix.mediaclient.service.NoConnectionError.NetworkError(UserAgent.LogoutReason.MSL.AuthFailureError());
        // The logout request is built from the MSL registry's guid and eventSender's valueOf()
        // object with a null listener, and it is passed to JSONException before finishLogout runs.
        String profileGuid = getMSLUserCredentialRegistry().JSONException();
        NoConnectionError mslCrypto = this.eventSender.valueOf();
        JSONException(com.netflix.mediaclient.service.user.a.Request.AuthFailureError(new AuthFailureError$5(profileGuid, null, mslCrypto), null));
        finishLogout(UserAgent.LogoutReason.MSL);
    }

    @Override
    public synchronized void requestNgpAccessLogout(UserAgent.LogoutReason logoutReason) {
        performLogout(logoutReason, null);
    }

    @Override
    public synchronized void requestSharedLogout() {
        // Skipped under the same logD() configuration check that makes performSharedLogoutCheck
        // answer false.
        if (this.JSONException_3.NetworkError(ConfigurationAgent.class).logD()) {
            return;
        }
        performLogout(UserAgent.LogoutReason.SharedLogout, null);
    }

    @Override
    public synchronized void logoutUser(UserAgentCallback callback) {
        // The only logout entry point that passes a caller callback; the others pass null.
        performLogout(UserAgent.LogoutReason.UserInitiated, callback);
    }

    private synchronized void performLogout(final UserAgent.LogoutReason logoutReason, final UserAgentCallback callback) {
        // For every reason except SharedLogout, passwordLogin.valueOf runs before the abort check,
        // so it runs even when the logout is then refused.
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            String accountName = AuthFailureError_3;
            this.passwordLogin.valueOf("performClientLogout");
        }
        if (shouldAbortLogout(callback)) {
            return;
        }
        com.netflix.mediaclient.service.NoConnectionError connectivityUtils = com.netflix.mediaclient.service.NoConnectionError.INSTANCE;
        com.netflix.mediaclient.service.NoConnectionError.NetworkError(logoutReason.AuthFailureError());
        String profileGuid = getMSLUserCredentialRegistry().JSONException();
        NoConnectionError mslCrypto = this.eventSender.valueOf();
        // Unlike requestMslLogout, cleanup waits for the backend. onLogoutRequestDone clears
        // logoutInProgress and runs finishLogout whatever the result, and until then further
        // logouts are refused. The callback, if any, gets AuthFailureError.values after a success
        // and after a failure alike.
        JSONException(com.netflix.mediaclient.service.user.a.Request.AuthFailureError(new AuthFailureError$5(profileGuid, null, mslCrypto), new com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf() {
            @Override
            public void onLogoutRequestDone(String principalId, Status res) {
                UserAgentImpl.this.logoutInProgress.set(false);
                if (res.AuthFailureError()) {
                    com.netflix.mediaclient.b.valueOf.NetworkError("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...");
                } else {
                    com.netflix.mediaclient.b.valueOf.JSONException("nf_userAgent", "Logout was user initiated and it was NOT successfully registered with backend, clear user data...");
                }
                UserAgentImpl.this.finishLogout(logoutReason);
                if (callback != null) {
                    callback.AuthFailureError(com.netflix.mediaclient.android.app.AuthFailureError.values, null);
                }
            }
        }));
    }

    private void releaseMsl() {
        // When ThreadUtils.isMainThread() holds, the release runs inline and its errors propagate. Otherwise
        // it is posted to the handler, and errors are swallowed there.
        if (com.netflix.mediaclient.util.ThreadUtils.isMainThread()) {
            this.JSONException_3.NetworkError(com.netflix.mediaclient.service.e.JSONException.class).Request();
        } else {
            this.values_3.post(new Runnable() {
                @Override
                public final void run() {
                    UserAgentImpl.this.releaseMslQuietly();
                }
            });
        }
    }

    private void releaseMslQuietly() {
        // Any Throwable from the release is caught and dropped, so a failed release posted from
        // releaseMsl does not propagate out of the handler's run.
        try {
            this.JSONException_3.NetworkError(com.netflix.mediaclient.service.e.JSONException.class).Request();
        } catch (Throwable th) {
        }
    }

    private void finishLogout(UserAgent.LogoutReason logoutReason) {
        // Shared by both logout paths. It releases MSL first, possibly deferred to the handler,
        // then runs the agent resets in order on the calling thread and notifies the listeners
        // last, with the logout reason.
        Logger.INSTANCE.logEvent(new SignedOut());
        releaseMsl();
        com.netflix.mediaclient.b.valueOf.values(this.NetworkError_3).valueOf();
        com.netflix.mediaclient.util.a.NetworkError.NetworkError(this.NetworkError_3, com.netflix.mediaclient.service.configuration.valueOf.PROD.JSONException());
        this.eventSender.valueOf(logoutReason);
        this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.values.class).Request();
        com.netflix.nfgsdk.internal.h.values gameAgent = this.JSONException_3.NetworkError(com.netflix.nfgsdk.internal.h.values.class);
        // The game agent lookup may return null, so its call is guarded; the other agents are used
        // without a null check.
        if (gameAgent != null) {
            gameAgent.getLogTag();
        }
        this.JSONException_3.NetworkError(ConfigurationAgent.class);
        this.eventSender.Request$ResourceLocationType();
        GamesMenuPopupWindow.Companion.reset();
        logWx.NetworkError(this.values_3, this.statusListeners, logoutReason);
    }

    public final com.netflix.mediaclient.service.user.a.Request Request$ResourceLocationType() {
        return this.userRequest;
    }

    public final EventSender ParseError() {
        return this.eventSender;
    }

    public final logD logVx() {
        return this.passwordLogin;
    }

    /**
     * Returns the live set, not a copy, so additions or removals made through it change the
     * registered listeners.
     */
    public final Set<UserStatusListener> getLogTag() {
        return this.statusListeners;
    }

    public final void TimeoutError() {
        // Repeats the final two agent steps of finishLogout without the rest of its teardown.
        this.JSONException_3.NetworkError(ConfigurationAgent.class);
        this.eventSender.Request$ResourceLocationType();
    }

    /** The GraphQL executor of the MSL agent. */
    @Override
    public com.netflix.nfgsdk.internal.graphql.e.values NetworkError() {
        return this.JSONException_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class).getGraphQLExecutor();
    }

    @Override
    public final NgpStoreApi getNgpStore() {
        // The same store that performSharedLogoutCheck reads the logout blob from.
        return this.JSONException_3.AuthFailureError();
    }

    @Override
    public void clearAllCookies() {
        // Does nothing when dumpHelper was never created in NoConnectionError.
        if (this.dumpHelper != null) {
            this.dumpHelper.values();
        }
    }
}
