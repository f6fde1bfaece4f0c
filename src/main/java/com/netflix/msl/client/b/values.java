package com.netflix.msl.client.b;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.util.ResponseData;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends MSL requests to a caller-given URL and turns the response bytes into response values.
 */
public class values extends BaseRequest {
  // tables and offsets used to decode string constants
  private static int charBase = -1180018960;
  private static short[] encodedShorts;
  private static byte[] encodedBytes = {-90, -19, 19, -3};
  private static int indexBase = 1413294839;
  private static int lengthBase = 94;

  public values(final com.netflix.msl.client.JSONException client) {
    super(client);
  }

  /**
   * Executes a MSL request with URL parameters and returns the response data.
   * The request is released afterwards, also when it fails.
   *
   * @param url endpoint URL to send the request to.
   * @param requestData MSL request data to send.
   * @param params HTTP request URL parameters.
   * @param tag tag for the request.
   * @param annotations Java tracer annotations list for this request.
   * @return the MSL response data.
   * @throws IOException if there is an IO error.
   * @throws MslException if there is a MSL error.
   * @throws MslErrorException if the server responds with a MSL error.
   */
  public final ResponseData valueOf(String url, byte[] requestData, Map<String, String> params, String userIdToken, com.netflix.msl.f.valueOf listener, Boolean unauthenticated, Object tag, List<Object> annotations, boolean retryEntityId, boolean retryOtherMasterToken) throws IOException, MslException, MslErrorException {
    com.netflix.msl.client.JSONException.AuthFailureError connection =
        buildConnection(
            url,
            requestData,
            params,
            userIdToken,
            listener,
            unauthenticated,
            tag,
            annotations,
            retryEntityId,
            retryOtherMasterToken);
    ResponseData response;
    try {
      response = getResponse(connection);
    } finally {
      com.netflix.msl.client.f.MslJsonUtils.validate(connection);
    }
    return response;
  }

  /**
   * Executes a MSL request with the given authentication data and returns the
   * response data. The request is released afterwards, also when it fails.
   *
   * @param url endpoint URL to send the request to.
   * @param requestData MSL request data to send.
   * @param tag tag for the request.
   * @param annotations Java tracer annotations list for this request.
   * @return the MSL response data.
   * @throws IOException if there is an IO error.
   * @throws MslException if there is a MSL error.
   * @throws MslErrorException if the server responds with a MSL error.
   */
  public final ResponseData JSONException(String url, byte[] requestData,
                                  com.netflix.msl.i.values authData, String userIdToken, com.netflix.msl.f.valueOf listener, Boolean unauthenticated, Object tag, List<Object> annotations) throws IOException, MslException, MslErrorException {
    com.netflix.msl.client.JSONException.AuthFailureError connection =
        buildConnection(
            url,
            requestData,
            authData,
            userIdToken,
            listener,
            unauthenticated,
            tag,
            annotations,
            false);
    ResponseData response;
    try {
      response = getResponse(connection);
    } finally {
      com.netflix.msl.client.f.MslJsonUtils.validate(connection);
    }
    return response;
  }

  /**
   * The URL is resolved with the tag, both retry flags go into the MSL request, and the
   * ServerError carries the params and tag.
   */
  private com.netflix.msl.client.JSONException.AuthFailureError buildConnection(String url, byte[] request, Map<String, String> params, String userIdToken, com.netflix.msl.f.valueOf listener, Boolean unauthenticated, Object tag, List<Object> annotations, boolean retryEntityId, boolean retryOtherMasterToken) {
    URL endpoint = client.NetworkError(url, tag);
    com.netflix.msl.e.NetworkError mslRequest = client.JSONException(request, userIdToken, listener, unauthenticated, retryEntityId, retryOtherMasterToken);
    com.netflix.msl.client.JSONException.AuthFailureError response = new com.netflix.msl.client.JSONException.AuthFailureError();
    response.valueOf = new ServerError(client.TimeoutError(), client.logDx(), endpoint, params, tag, annotations);
    // getResponse blocks on this future.
    response.JSONException = client.logIx().valueOf(client.logVx(), mslRequest, response.valueOf);
    return response;
  }

  /**
   * Unlike the params variant, this passes authData to the channel in place of client.logVx(), and
   * the ServerError gets neither params nor tag.
   */
  private com.netflix.msl.client.JSONException.AuthFailureError buildConnection(String url, byte[] request, com.netflix.msl.i.values authData, String userIdToken, com.netflix.msl.f.valueOf listener, Boolean unauthenticated, Object tag, List<Object> annotations, boolean retries) {
    URL endpoint = client.NetworkError(url, tag);
    // Both retry flags are always false here, whatever retries holds.
    com.netflix.msl.e.NetworkError mslRequest = client.JSONException(request, userIdToken, listener, unauthenticated, false, false);
    com.netflix.msl.client.JSONException.AuthFailureError response = new com.netflix.msl.client.JSONException.AuthFailureError();
    response.valueOf = new ServerError(client.TimeoutError(), client.logDx(), endpoint, annotations);
    response.JSONException = client.logIx().valueOf(authData, mslRequest, response.valueOf);
    return response;
  }

  /** Parses the response as JSON, falling back to the raw body if that fails. */
  public static com.netflix.msl.client.values valueOf(byte[] responseData) throws com.netflix.android.org.json.JSONException {
    // Malformed UTF-8 becomes replacement characters instead of failing here.
    String payload = new String(responseData, StandardCharsets.UTF_8);
    try {
      com.netflix.msl.client.values parseJson = parseJson(payload);
      return parseJson;
    } catch (com.netflix.android.org.json.JSONException e) {
      return fromRawBody(responseData);
    }
  }

  /**
   * Expects a two-element array. Element 0 holds "edgemsl-version", and element 1 holds headers,
   * status and payload.
   */
  private static com.netflix.msl.client.values parseJson(String payload) throws com.netflix.android.org.json.JSONException {
    com.netflix.android.org.json.valueOf stringVals = new com.netflix.android.org.json.valueOf(payload);
    String edgeVersion = stringVals.JSONException(0).ParseError("edgemsl-version");
    com.netflix.android.org.json.NetworkError stringValsNested = stringVals.JSONException(1);
    Map hashMap = new HashMap();
    // Header values are stored as strings. Without a "headers" entry the map stays empty.
    if (stringValsNested.ServerError("headers")) {
      for (Map.Entry entry : com.netflix.msl.client.f.MslJsonUtils.toMap(stringValsNested.JSONException("headers")).entrySet()) {
        hashMap.put(entry.getKey(), entry.getValue().toString());
      }
    }
    String status = stringValsNested.ParseError("status");
    int statusCode = 520;
    // a missing or blank status keeps the default code
    if (status != null && !"".equals(status.trim())) {
      // A status such as "abc" throws NumberFormatException, and valueOf does not turn that into
      // the raw-body fallback.
      statusCode = Integer.parseInt(status);
    }
    com.netflix.android.org.json.NetworkError stringValsNested2 = stringValsNested.JSONException("payload");
    byte[] body;
    // The first payload key tested below, and the key read in that branch, are built at run time
    // by decode from these platform-derived values and interned before use.
    short s = (short) TextUtils.getCapsMode("", 0, 0);
    byte b = (byte) View.MeasureSpec.getSize(0);
    int i2 = -95 - (ViewConfiguration.getLongPressTimeout() >> 16);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    if (stringValsNested2.ServerError(decode(s, b, i2, (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 1180019059, (ViewConfiguration.getTapTimeout() >> 16) - 1413294839).intern())) {
      short s2 = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
      byte b2 = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      body = com.netflix.msl.i.valueOf.valueOf(stringValsNested2.values(decode(s2, b2, (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) - 96, Color.green(0) + 1180019060, -1413294839 - View.MeasureSpec.getSize(0)).intern()));
    } else if (stringValsNested2.ServerError("json")) {
      Object obj = stringValsNested2.valueOf("json");
      if (!(obj instanceof String)) {
        if (obj instanceof com.netflix.android.org.json.NetworkError) {
          body = ((com.netflix.android.org.json.NetworkError) obj).valueOf(2).getBytes(StandardCharsets.UTF_8);
        } else if (obj instanceof com.netflix.android.org.json.valueOf) {
          body = ((com.netflix.android.org.json.valueOf) obj).valueOf(2).getBytes(StandardCharsets.UTF_8);
        } else {
          throw new IllegalStateException("Only String/JSONObject/JSONArray are supported");
        }
      } else {
        body = ((String) obj).getBytes(StandardCharsets.UTF_8);
      }
    } else {
      // With neither payload key, the body is null, not an empty array.
      body = null;
    }
    com.netflix.msl.client.values respValues = new com.netflix.msl.client.values(edgeVersion, hashMap, statusCode, body);
    return respValues;
  }

  /**
   * Used when the response is not JSON: no edge version, empty headers, status 200, and the body
   * unchanged.
   */
  private static com.netflix.msl.client.values fromRawBody(byte[] responseData) throws com.netflix.android.org.json.JSONException {
    com.netflix.msl.client.values values = new com.netflix.msl.client.values(null, new HashMap<>(), 200, responseData);
    return values;
  }

  /** Decodes an encoded string constant. */
  private static String decode(short key, byte bytedata, int seed, int offset, int index) {
    synchronized (com.a.c.Request.Request$ResourceLocationType) {
      StringBuilder stringBuilder = new StringBuilder();
      // A computed length of -1 means the real length is read from the table at indexBase plus
      // index.
      int length = seed + lengthBase;
      boolean fromTable = length == -1;
      if (fromTable) {
        if (encodedBytes != null) {
          length = (byte) (encodedBytes[indexBase + index] + lengthBase);
        } else {
          length = (short) (encodedShorts[indexBase + index] + lengthBase);
        }
      }
      // A length of zero or less yields an empty string.
      if (length > 0) {
        com.a.c.Request.NetworkError = index + length - 2 + indexBase + (fromTable ? 1 : 0);
        com.a.c.Request.AuthFailureError = bytedata;
        com.a.c.Request.values = (char) (offset + charBase);
        stringBuilder.append(com.a.c.Request.values);
        com.a.c.Request.JSONException = com.a.c.Request.values;
        com.a.c.Request.valueOf = 1;
        // Entries are read backwards through the table. Each character is the previous one plus
        // the entry added to key and xored with bytedata.
        while (com.a.c.Request.valueOf < length) {
          if (encodedBytes != null) {
            byte encoded = encodedBytes[com.a.c.Request.NetworkError--];
            com.a.c.Request.values = (char) (com.a.c.Request.JSONException + ((byte) (encoded + key) ^ com.a.c.Request.AuthFailureError));
          } else {
            short encoded = encodedShorts[com.a.c.Request.NetworkError--];
            com.a.c.Request.values =
                (char) (com.a.c.Request.JSONException + ((short) (encoded + key)
                    ^ com.a.c.Request.AuthFailureError));
          }
          stringBuilder.append(com.a.c.Request.values);
          com.a.c.Request.JSONException = com.a.c.Request.values;
          com.a.c.Request.valueOf++;
        }
      }
      return stringBuilder.toString();
    }
  }
}
