package com.netflix.mediaclient.service.configuration;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the server URLs from one base URL.
 */
public final class EndpointRegistry {
    private final URL baseUrl;

    EndpointRegistry(String baseUrl) {
        this.baseUrl = toUrl(null, baseUrl);
    }

    /** URL of a path on the server, such as "/msl". */
    public URL NetworkError(String path) {
        return values(path);
    }

    /** The URL as given when absolute, else resolved against the server. */
    public URL values(String url) {
        return toUrl(baseUrl, url);
    }

    public String JSONException(String url) {
        return values(url).toString();
    }

    private static URL toUrl(URL base, String url) {
        try {
            return new URL(base, url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("bad endpoint URL " + url, e);
        }
    }
}
