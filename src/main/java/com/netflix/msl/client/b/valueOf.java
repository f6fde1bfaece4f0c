package com.netflix.msl.client.b;

import java.util.List;
import java.util.Map;

/** Receives the HTTP headers of MSL responses. */
public interface valueOf {
    void JSONException(Map<String, List<String>> headers);
}
