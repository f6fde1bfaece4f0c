package com.netflix.mediaclient.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The app's HTTP client: opens the connections of the request queue and sends the bytes of MSL
 * messages, all with the same timeouts.
 */
public class values {
    private final int timeoutMs;

    public values(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Opens a connection to the URL, not yet connected. */
    public HttpURLConnection valueOf(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        return connection;
    }

    /**
     * Opens a POST to the URL with the parameters added to its query. The message is written to
     * the connection's output stream, and the response read from its input stream.
     *
     * @param params URL parameters, may be null
     * @param tag names the request in errors
     */
    public com.netflix.msl.client.b.JSONException values(String url, Map<String, String> params, final Object tag)
            throws IOException {
        final HttpURLConnection connection = valueOf(new URL(withParams(url, params)));
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        return new com.netflix.msl.client.b.JSONException() {
            @Override
            public OutputStream NetworkError() throws IOException {
                return connection.getOutputStream();
            }

            @Override
            public InputStream valueOf() throws IOException {
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " for " + tag);
                }
                return connection.getInputStream();
            }

            @Override
            public Map<String, List<String>> values() {
                return connection.getHeaderFields();
            }

            @Override
            public void AuthFailureError() {
                connection.disconnect();
            }
        };
    }

    private static String withParams(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder result = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
        for (Map.Entry<String, String> param : params.entrySet()) {
            result.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        return result.substring(0, result.length() - 1);
    }
}
