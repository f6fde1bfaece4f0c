/*
 * Signs in with an SSO token that another app left in the shared store. NetworkError reads the
 * store: with no blob the caller hears SIGNIN_NO_SSO_TOKEN, and otherwise consume trades the token
 * for the account through the MSL agent. On success the account is stored and a renewal of the
 * same token is sent off without waiting. The caller is then told of success; a renewed token
 * later replaces the stored one. A consume failure reaches the caller as it came.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Request;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.a.ConsumeSsoTokenRequest;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The sign-in carried over from another app: reads the SSO token the apps share and trades it for
 * the account, SIGNIN_NO_SSO_TOKEN when no app holds one; then renews the token in the store.
 */
final class ParseError {
    private final Handler handler;
    private final logI userAgent;
    private final com.netflix.mediaclient.service.msl.values mslAgent;
    private final NgpStoreApi store;

    interface values {
        void onSsoLoginComplete(Status status);
    }

    ParseError(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent, NgpStoreApi store) {
        this.handler = handler;
        this.userAgent = userAgent;
        this.mslAgent = mslAgent;
        this.store = store;
    }

    void NetworkError(final values callback) {
        store.readSsoStore(new NgpStoreApi.values<NgpStoreApi.NgpSsoStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.NgpSsoStoreBlob blob) {
                // A blob counts only when it holds a token that is not blank.
                return blob != null && StringUtils.isNotBlank(blob.ssoToken);
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.NgpSsoStoreBlob blob) {
                if (blob == null) {
                    // This answer is posted through the handler, so it reaches the caller on the
                    // handler's thread.
                    handler.post(() -> callback.onSsoLoginComplete(new Request(StatusCode.SIGNIN_NO_SSO_TOKEN)));
                    return;
                }
                consume(blob.ssoToken, callback);
            }
        });
    }

    private void consume(final String ssoToken, final values callback) {
        final EventSender userData = userAgent.ParseError();
        ConsumeSsoTokenRequest request = new ConsumeSsoTokenRequest(ssoToken, userAgent.a_(), null, new ConsumeSsoTokenRequest.ResponseCallback() {
            @Override
            public void onSsoResult(com.netflix.mediaclient.service.user.c.AuthFailureError result) {
                // The account is stored before renew runs, so the userData.valueOf() the renewal
                // attaches is read after sign-in.
                userData.signIn(result);
                renew(ssoToken, userData);
                // Success is reported without waiting for the renewal's answer.
                callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.AuthFailureError.values);
            }

            @Override
            public void onStatusFailure(Status status) {
                callback.onSsoLoginComplete(status);
            }
        });
        request.JSONException(userData.valueOf());
        mslAgent.AuthFailureError(request);
    }

    private void renew(String ssoToken, EventSender userData) {
        com.netflix.mediaclient.service.user.a.ServerError request = new com.netflix.mediaclient.service.user.a.ServerError(ssoToken,
                new com.netflix.mediaclient.service.user.a.ServerError.values() {
                    @Override
                    public void values(String renewed) {
                        ParseError.this.store.saveSsoStore(new NgpStoreApi.NgpSsoStoreBlob(renewed, userAgent.a_().getPackageName()));
                    }

                    // A failed renewal changes nothing, and the store keeps the token it had.
                    @Override
                    public void valueOf(Status status) {
                    }
                });
        request.JSONException(userData.valueOf());
        mslAgent.AuthFailureError(request);
    }
}
