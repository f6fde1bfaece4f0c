/*
 * Declares a request handler that executes a path with headers, a body and parameters, returning a
 * result object or throwing IOException. It also resolves values and builds URLs, optionally for a
 * given path.
 */
package com.netflix.msl.client.e;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface MslRequestHandler {
    String getRequestId();

    com.netflix.msl.client.b.JSONException execute(String path, Map<String, String> headers, Object body,
            List<Object> params) throws IOException;

    boolean isReady();

    String getName();

    String resolve(String value);

    URL getUrl();

    URL getUrl(String path);
}
