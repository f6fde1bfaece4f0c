package com.netflix.msl.client.e;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the MSL requests and the sender of their bytes.
 */
public interface Request$ResourceLocationType {
    /** The MSL endpoint. */
    URL valueOf();

    /** The endpoint of a path. */
    URL values(String path);

    /** The URL of an endpoint key. */
    String NetworkError(String key);

    /** True if requests can be sent. */
    boolean AuthFailureError();

    /** Opens an HTTP request with the headers and body. */
    com.netflix.msl.client.b.JSONException valueOf(String url, Map<String, String> headers, Object body,
            List<Object> annotations) throws IOException;

    /** The path of the API requests. */
    String JSONException();

    /** The endpoint key of log requests. */
    String values();
}
