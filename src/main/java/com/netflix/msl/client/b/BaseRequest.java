/*
 * Base for the request senders, holding the shared client. getResponse waits for the channel
 * future stored in a connection holder. It turns a server-side MSL error into MslErrorException,
 * and otherwise returns the body bytes with the headers looked up in the holder's ServerError.
 */
package com.netflix.msl.client.b;

import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.ResponseData;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.e.Request;
import com.netflix.msl.e.logVx;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

abstract class BaseRequest {
    // vars.
    protected final com.netflix.msl.client.JSONException client;

    // constructor
    BaseRequest(final com.netflix.msl.client.JSONException client) {
        this.client = client;
    }

    // methods
    protected final ResponseData getResponse(com.netflix.msl.client.JSONException.AuthFailureError connection) throws MslException, IOException, MslErrorException {
        Request logRequest;
        try {
            // Blocks until the channel future completes; a null channel is treated as an illegal
            // state.
            logVx.ParseError channel = connection.JSONException.get();
            if (channel != null) {
                logRequest = channel.AuthFailureError;
            } else {
                throw new IllegalStateException("No MslChannel");
            }
        } catch (ExecutionException e) {
            // Unwraps the future's failure so callers see the original MslException, IOException
            // or RuntimeException; any other cause is wrapped in RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof MslException) {
                throw ((MslException) cause);
            }
            if (cause instanceof IOException) {
                throw ((IOException) cause);
            }
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        } catch (final InterruptedException e) {
            throw new RuntimeException(e);
        }

        final com.netflix.msl.e.AuthFailureError mslError = logRequest.values();
        // A non-null error means the server answered with an MSL error; whether or not a handler
        // exists, MslErrorException is always thrown.
        if (mslError != null) {
            mslError.Request();
            com.netflix.msl.client.d.Handler handler = com.netflix.msl.client.d.valueOf.AuthFailureError(mslError, this.client);
            if (handler == null) {
                mslError.NetworkError();
            } else {
                handler.handle();
            }
            throw new MslErrorException(mslError);
        } else {
            byte[] body = NetflixHttpHelper.readBytes(logRequest);
            ServerError connectionRegistry = connection.valueOf;
            logRequest.ServerError();
            // Headers are fetched by the hash code ServerError registered for the stream; an
            // unregistered key yields an empty map.
            return new ResponseData
                    (body,
                            connectionRegistry.NetworkError(logRequest.ServerError()));
        }
    }
}
