package com.netflix.android.volley.b;

/**
 * Base of companion objects that carry a log tag.
 */
public class NetworkError {
    public final String tag;

    public NetworkError(String tag) {
        this.tag = tag;
    }
}
