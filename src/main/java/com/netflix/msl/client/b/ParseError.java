/*
 * Sends a ping: a GET request descriptor for the ping path is serialized to JSON by MslJsonUtils.
 * It is sent as UTF-8 bytes through the inherited JSONException method with the given auth data
 * and tag "PING". The response body is then parsed by values.valueOf, and the parsed body is
 * decoded as UTF-8 text.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class ParseError extends values {

  public ParseError(com.netflix.msl.client.JSONException client) {
    super(client);
  }

  /** Sends a ping request and reads the response body. */
  public final void AuthFailureError(com.netflix.msl.i.values authData, String str, com.netflix.msl.f.valueOf listener) throws IOException, MslException, MslErrorException {
    com.netflix.mediaclient.util.ServerError pingRequest = new com.netflix.mediaclient.util.ServerError(this.client.TimeoutError().Request().JSONException(), "GET", null, "path%3D%5B%27ping%27%5D", null);
    String requestBody = com.netflix.msl.client.f.MslJsonUtils.buildRequestJson(pingRequest.NetworkError, pingRequest.JSONException, pingRequest.values, pingRequest.valueOf, pingRequest.AuthFailureError);
    // If the body is not valid JSON, values.valueOf falls back to wrapping the raw bytes with
    // status 200.
    com.netflix.msl.client.values createGetPingResult = values.valueOf(JSONException(this.client.TimeoutError().Request().valueOf().toExternalForm(), requestBody.getBytes(StandardCharsets.UTF_8), authData, str, listener, Boolean.FALSE, "PING", Collections.emptyList()).body);
    new String(createGetPingResult.AuthFailureError(), StandardCharsets.UTF_8);
  }
}
