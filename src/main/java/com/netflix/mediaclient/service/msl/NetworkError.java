package com.netflix.mediaclient.service.msl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netflix.android.volley.ExecutorDelivery;
import com.netflix.android.volley.NoCache;
import com.netflix.android.volley.RequestQueue;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.c.MslHttpStack;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.AppAuthData;
import com.netflix.msl.b.ServerErrorType;
import com.netflix.msl.b.StoreAuthHandler;
import com.netflix.msl.client.f.NullMslErrorHandler;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * The MSL agent: it opens the device's MSL crypto and ESN, builds the MSL client over the app's
 * callbacks, and sends the MSL requests through its request queue. It also hands out the GraphQL
 * executor, whose operations go out as its requests.
 */
public final class NetworkError extends com.netflix.mediaclient.service.AuthFailureError implements values,
        com.netflix.mediaclient.service.b.values, com.netflix.mediaclient.service.msl.c.NetworkError.Owner,
        com.netflix.mediaclient.servicemgr.valueOf, com.netflix.msl.client.e.NetworkError {
    private static final String TAG = "nf_msl_agent";
    /** Error code of an MSL error header that asks for an ESN migration (client.d.ResourceLocationError). */
    private static final int ESN_MIGRATION_ERROR = 106046;
    private static final int TIMEOUT_MS = 10000;
    private static final int NETWORK_THREADS = 2;

    private MslCallbacks callbacks;
    private com.netflix.msl.client.JSONException client;
    private RequestQueue queue;
    private com.netflix.msl.f.valueOf passwordUser;
    private com.netflix.nfgsdk.internal.graphql.e.values graphQLExecutor;

    public NetworkError(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "msl";
    }

    @Override
    public void NoConnectionError() {
        com.netflix.mediaclient.service.ServerError.JSONException(valueOf());
        ConfigurationAgent configAgent = JSONException_3.NetworkError(ConfigurationAgent.class);
        try {
            com.netflix.mediaclient.service.configuration.c.ServerError.values(NetworkError_3, configAgent, () -> Request(),
                    JSONException_3.values());
            com.netflix.mediaclient.service.b.JSONException network =
                    new com.netflix.mediaclient.service.b.JSONException(new com.netflix.mediaclient.net.values(TIMEOUT_MS));
            callbacks = new MslCallbacks(NetworkError_3, configAgent, JSONException_3.NetworkError(UserAgent.class), network,
                    this, JSONException_3.values());
            client = new com.netflix.msl.client.JSONException(callbacks, mslContext(), new NetflixHttpHelper(this), null);
            queue = new RequestQueue(new NoCache(), new com.netflix.android.volley.logVx(
                    new MslHttpStack(NetworkError_3, network.ParseError(), NETWORK_THREADS)), NETWORK_THREADS,
                    new ExecutorDelivery(values_3), "msl", new com.netflix.mediaclient.b.valueOf());
        } catch (Exception e) {
            com.netflix.mediaclient.b.valueOf.valueOf(TAG, e, "MSL start failed");
            com.netflix.mediaclient.android.app.Request status = new com.netflix.mediaclient.android.app.Request(StatusCode.INTERNAL_ERROR);
            status.setErrorMessage("MSL start failed: " + e);
            NetworkError(status);
            return;
        }
        queue.start();
        NetworkError_3.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                com.netflix.mediaclient.c.AuthFailureError.valueOf.values();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkError(com.netflix.mediaclient.android.app.AuthFailureError.values);
    }

    /**
     * The device authenticates with app-id data: its ESN, the app's unique id, package and version,
     * under an HMAC whose key is made from the unique id (the DRM key exchange needs the device's
     * Widevine, so none runs). Tokens are not kept.
     */
    private com.netflix.msl.client.NetworkError mslContext() throws Exception {
        String uniqueId = valueOf().getUniqueId();
        byte[] key = MessageDigest.getInstance("SHA-256").digest(uniqueId.getBytes(StandardCharsets.UTF_8));
        AppAuthData authData = new AppAuthData(com.netflix.mediaclient.service.configuration.esn.JSONException.AuthFailureError(),
                uniqueId, new com.netflix.msl.g.NetworkError(NetworkError_3.getPackageName(),
                NetworkError_3.getPackageManager().getPackageInfo(NetworkError_3.getPackageName(), 0).versionCode),
                new com.netflix.msl.client.a.JSONException(key), null);
        return com.netflix.msl.client.NetworkError.AuthFailureError().JSONException(authData)
                .AuthFailureError(Collections.singletonMap(ServerErrorType.NONE_APPID,
                        new StoreAuthHandler((identity, scheme) -> { })))
                .AuthFailureError(new NullMslErrorHandler()).values();
    }

    /** The MSL client, or null before start. */
    @Override
    public com.netflix.msl.client.JSONException getMslClient() {
        return client;
    }

    /** The executor of the GraphQL operations, made on first use. */
    public synchronized com.netflix.nfgsdk.internal.graphql.e.values getGraphQLExecutor() {
        if (graphQLExecutor == null) {
            graphQLExecutor = new com.netflix.nfgsdk.internal.graphql.c.GraphQLExecutor(
                    new com.netflix.mediaclient.a.d.e.values(NetworkError_3, this, callbacks.Request().valueOf().toExternalForm()),
                    io.reactivex.Observable.never());
        }
        return graphQLExecutor;
    }

    /** Queues the request for the MSL endpoint. */
    @Override
    public void AuthFailureError(com.netflix.mediaclient.service.msl.c.valueOf<?> request) {
        request.setUrl(callbacks.Request().valueOf().toExternalForm());
        if (request instanceof com.netflix.mediaclient.service.msl.c.NetworkError) {
            ((com.netflix.mediaclient.service.msl.c.NetworkError) request).setOwner(this);
        }
        queue.add(request);
    }

    @Override
    public void valueOf(com.netflix.mediaclient.service.msl.c.valueOf<?> request) {
        AuthFailureError(request);
    }

    /** The device and app headers, with the ESN prefix. */
    @Override
    public void addHeaders(java.util.Map<String, String> headers) {
        com.netflix.mediaclient.util.NetworkUtils.addNetflixHeaders(NetworkError_3, headers,
                com.netflix.mediaclient.service.configuration.esn.JSONException.values());
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        UserAgent userAgent = JSONException_3.NetworkError(UserAgent.class);
        MSLUserCredentialRegistry user = userAgent == null ? null : userAgent.getMSLUserCredentialRegistry();
        if (passwordUser == null) {
            return user;
        }
        final String userId = user == null ? null : user.JSONException();
        return new MSLUserCredentialRegistry() {
            @Override
            public com.netflix.msl.f.valueOf AuthFailureError() {
                return passwordUser;
            }

            @Override
            public String JSONException() {
                return userId;
            }
        };
    }

    /**
     * A request's error as a Status: the code of a StatusCodeError, the mapping of an MSL error
     * header, else an internal error, or NETWORK_ERROR when the server could not be reached.
     */
    @Override
    public Status toStatus(VolleyError error) {
        boolean offline = false;
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof StatusCodeError) {
                com.netflix.mediaclient.android.app.Request status =
                        new com.netflix.mediaclient.android.app.Request(((StatusCodeError) cause).getStatusCode());
                status.setErrorMessage(cause.getMessage());
                return status;
            }
            if (cause instanceof MslErrorException) {
                return values((MslErrorException) cause);
            }
            offline |= cause instanceof java.net.SocketException || cause instanceof java.net.UnknownHostException;
        }
        com.netflix.mediaclient.android.app.Request status = new com.netflix.mediaclient.android.app.Request(
                offline ? StatusCode.NETWORK_ERROR : StatusCode.INTERNAL_ERROR);
        status.setErrorMessage(String.valueOf(error.getMessage()));
        return status;
    }

    /** An MSL error header as a Status; one that asks for an ESN migration keeps its own code. */
    @Override
    public Status values(MslErrorException mslErrorException) {
        com.netflix.msl.e.AuthFailureError header = mslErrorException.getErrorHeader();
        com.netflix.mediaclient.android.app.Request status = new com.netflix.mediaclient.android.app.Request(
                header.NetworkError() == ESN_MIGRATION_ERROR ? StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED : StatusCode.INTERNAL_ERROR);
        status.setErrorMessage("MSL error " + header.NetworkError() + ": " + header.Request());
        return status;
    }

    /** True when MSL holds a user ID token for the profile. */
    @Override
    public boolean NetworkError(String profileGuid) {
        return client != null && client.VolleyError().NetworkError(profileGuid) != null;
    }

    /** Forgets the master token, so the next message authenticates the device again. */
    @Override
    public void Request() {
        if (client != null) {
            client.Request();
        }
    }

    /** Keeps the user ID token of one user id under another; false when there is none. */
    @Override
    public boolean values(String fromUserId, String toUserId) {
        com.netflix.msl.g.Request userIdToken = client.VolleyError().NetworkError(fromUserId);
        if (userIdToken == null) {
            return false;
        }
        client.VolleyError().values(toUserId, userIdToken);
        return true;
    }

    /** The next messages authenticate their user with this email and password. */
    @Override
    public void valueOf(final String username, final String password) throws MslException {
        passwordUser = new com.netflix.msl.f.valueOf("EMAIL_PASSWORD") {
            @Override
            public com.netflix.msl.io.logVx getAuthData(com.netflix.msl.io.ServerError encoder,
                    com.netflix.msl.io.VolleyError format) {
                return encoder.valueOf().NetworkError("email", username).NetworkError("password", password);
            }
        };
    }

    @Override
    public boolean AuthFailureError(com.netflix.mediaclient.c.NetworkError listener) {
        return com.netflix.mediaclient.c.AuthFailureError.valueOf.JSONException(listener);
    }

    @Override
    public void NetworkError(com.netflix.mediaclient.c.NetworkError listener) {
        com.netflix.mediaclient.c.AuthFailureError.valueOf.AuthFailureError(listener);
    }

    /** MSL needs the app to act, as for an ESN migration: the error screen tells of it. */
    @Override
    public void values(StatusCode statusCode) {
        com.netflix.mediaclient.ui.api.SdkUiApi ui = valueOf().getSdkUi();
        if (ui != null) {
            ui.launchErrorActivityForStatus(new com.netflix.mediaclient.android.app.NoConnectionError(statusCode));
        }
    }

    /** Keeps the device ID token the server sent in the store the apps share. */
    @Override
    public void valueOf(String deviceIdToken) {
        JSONException_3.AuthFailureError().saveDeviceIdStore(new NgpStoreApi.NgpDeviceIdStoreBlob(deviceIdToken, NetworkError_3.getPackageName()));
    }

    /** Keeps the SSO token the server sent in the store the apps share, for their sign-in. */
    @Override
    public void AuthFailureError(String ssoToken) {
        JSONException_3.AuthFailureError().saveSsoStore(new NgpStoreApi.NgpSsoStoreBlob(ssoToken, NetworkError_3.getPackageName()));
    }
}
