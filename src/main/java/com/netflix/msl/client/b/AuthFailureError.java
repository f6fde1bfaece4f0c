/*
 * Sends request bytes to an endpoint whose URL is resolved from the client's configuration, and
 * returns the parsed response. A request object is built from the bytes, user ID token, listener
 * and fixed flags, then handed with a ServerError connection registry to the client, which starts
 * the channel. The inherited getResponse waits on that channel, and MslJsonUtils.validate receives
 * the connection holder afterwards.
 */
package com.netflix.msl.client.b;

import com.netflix.mediaclient.util.ResponseData;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class AuthFailureError extends BaseRequest {
    public AuthFailureError(com.netflix.msl.client.JSONException client) {
        super(client);
    }

    public final ResponseData values(byte[] requestData,
                           Map<String, String> params, String userIdToken, com.netflix.msl.f.valueOf listener, List<Object> annotations) throws IOException, MslException, MslErrorException {
        Boolean bool = Boolean.FALSE;
        // The configured endpoint key is resolved to a URL string, which must parse or the URL
        // constructor throws MalformedURLException, an IOException.
        String endpointKey = this.client.TimeoutError().Request().values();
        String endpointUrl = this.client.TimeoutError().Request().NetworkError(endpointKey);
        URL url = new URL(endpointUrl);
        com.netflix.msl.client.ServerError request = com.netflix.msl.client.ServerError.NoConnectionError().AuthFailureError(listener).JSONException(this.client).JSONException(requestData).values(userIdToken).values(bool).valueOf(this.client.logD()).NetworkError(true).values(true).NetworkError();
        com.netflix.msl.client.JSONException.AuthFailureError connection = new com.netflix.msl.client.JSONException.AuthFailureError();
        connection.valueOf = new ServerError(this.client.TimeoutError(), this.client.logDx(), url, params, annotations);
        connection.JSONException = this.client.logIx().valueOf(this.client.logVx(), request, connection.valueOf);
        try {
            return getResponse(connection);
        } finally {
            // Runs after a normal return and when getResponse throws.
            com.netflix.msl.client.f.MslJsonUtils.validate(connection);
        }
    }
}
