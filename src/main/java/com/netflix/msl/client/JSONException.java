package com.netflix.msl.client;

import com.netflix.msl.e.logVx;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * The MSL client: the app's callbacks, the MSL context with its token store, the control that
 * sends messages, and the listener of response headers. It builds the message context of each
 * request and asks for no keys: it runs no key exchange.
 */
public class JSONException implements Request$ResourceLocationType {
    /** One request in flight: where it goes and the channel of its response. */
    public static final class AuthFailureError {
        public com.netflix.msl.client.b.ServerError valueOf;
        public Future<logVx.ParseError> JSONException;

        public AuthFailureError() {
        }
    }

    private final com.netflix.msl.client.e.ServerError server;
    private final com.netflix.msl.i.values ctx;
    private final com.netflix.msl.client.b.valueOf headerListener;
    private final com.netflix.msl.e.NoConnectionError debugContext;
    private final logVx control = new logVx();

    /**
     * @param debugContext receives the headers sent and received, may be null
     */
    public JSONException(com.netflix.msl.client.e.ServerError server, com.netflix.msl.i.values ctx,
            com.netflix.msl.client.b.valueOf headerListener, com.netflix.msl.e.NoConnectionError debugContext) {
        this.server = server;
        this.ctx = ctx;
        this.headerListener = headerListener;
        this.debugContext = debugContext;
    }

    /** The app's callbacks. */
    public com.netflix.msl.client.e.ServerError TimeoutError() {
        return server;
    }

    /** The listener of response headers. */
    public com.netflix.msl.client.b.valueOf logDx() {
        return headerListener;
    }

    /** The control that sends messages. */
    public logVx logIx() {
        return control;
    }

    /** The MSL context. */
    public com.netflix.msl.i.values logVx() {
        return ctx;
    }

    /** The debug context of messages, or null. */
    public com.netflix.msl.e.NoConnectionError logD() {
        return debugContext;
    }

    /** The token store. */
    public com.netflix.msl.i.ParseError VolleyError() {
        return ctx.getMslStore();
    }

    /** The URL of a request. */
    public URL NetworkError(String url, Object tag) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad MSL URL " + url + " for " + tag, e);
        }
    }

    /** The message context of a request with the payload, for the user of the user ID token. */
    public com.netflix.msl.e.NetworkError JSONException(byte[] payload, String userIdToken,
            com.netflix.msl.f.valueOf userAuthData, Boolean nonReplayable, boolean retryEntityId,
            boolean retryOtherMasterToken) {
        return ServerError.NoConnectionError().AuthFailureError(userAuthData).JSONException(this).JSONException(payload)
                .values(userIdToken).values(nonReplayable).valueOf(debugContext).NetworkError(retryEntityId)
                .values(retryOtherMasterToken).NetworkError();
    }

    /**
     * The remote entity no longer knows the master token: it is dropped, with what is bound to
     * it, and the next request authenticates the entity again.
     */
    public void Request() {
        com.netflix.msl.i.ParseError store = ctx.getMslStore();
        com.netflix.msl.g.JSONException masterToken = store.AuthFailureError();
        if (masterToken != null) {
            store.values(masterToken);
        }
    }

    @Override
    public com.netflix.msl.a.values logVDump() {
        return null;
    }
}
