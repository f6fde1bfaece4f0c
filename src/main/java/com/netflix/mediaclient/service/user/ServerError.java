/*
 * Logs in with an e-mail address or phone number and a password through the MSL agent. When the
 * reply carries an account, the account is stored and an SSO token is requested for the shared
 * store. The caller is told the status either way, without waiting for the token.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.a.CreateSsoTokenRequest;
import com.netflix.mediaclient.service.user.a.FetchAccountDataRequest;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The e-mail or phone number + password login: sends the login and keeps the account it
 * returns; then asks for an SSO token and leaves it in the store the apps share, for their
 * sign-in.
 */
final class ServerError {
    private final logI userAgent;
    private final com.netflix.mediaclient.service.msl.values mslAgent;

    interface AuthFailureError {
        void onPasswordLoginComplete(Status status);
    }

    ServerError(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.userAgent = userAgent;
        this.mslAgent = mslAgent;
    }

    void values(LoginParams params, final AuthFailureError callback) {
        final EventSender store = userAgent.ParseError();
        FetchAccountDataRequest request = new FetchAccountDataRequest(params, (account, status) -> {
            // A null account means the login failed; nothing is stored and only the status is
            // passed on.
            if (account != null) {
                store.signIn(account);
                shareSsoToken(store);
            }
            callback.onPasswordLoginComplete(status);
        });
        request.JSONException(store.valueOf());
        mslAgent.AuthFailureError(request);
    }

    private void shareSsoToken(EventSender store) {
        CreateSsoTokenRequest request = new CreateSsoTokenRequest(new CreateSsoTokenRequest.ResponseCallback() {
            @Override
            public void onSsoToken(String ssoToken) {
                // The token is saved with the package name from userAgent.a_(); a failed token
                // request is ignored and the login still stands.
                userAgent.getNgpStore().saveSsoStore(new NgpStoreApi.NgpSsoStoreBlob(ssoToken, userAgent.a_().getPackageName()));
            }

            @Override
            public void onStatusFailure(Status status) {
            }
        });
        request.JSONException(store.valueOf());
        mslAgent.AuthFailureError(request);
    }
}
