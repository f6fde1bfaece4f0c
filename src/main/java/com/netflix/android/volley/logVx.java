/*
 * Turns one request into an HttpResponse by looping over the stack. Each pass sends the request
 * with no extra headers, reads every header and the whole body, then returns, retries or throws.
 * The loop ends only through a return or a throw: the retry policy either returns, which means try
 * again, or throws its VolleyError once no retry is left.
 */
package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs requests over an HTTP stack. A 2xx status is returned as the response; 401 and 403 are
 * retried under the request's retry policy and then fail with {@link AuthFailureError}; any other
 * status fails with {@link ServerError}; timeouts are retried; no response at all fails at once.
 */
public class logVx {
    private final com.netflix.android.volley.b.valueOf stack;

    public logVx(com.netflix.android.volley.b.valueOf stack) {
        this.stack = stack;
    }

    public HttpResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            // Reset on every pass, so the catch can tell a failure before any response, where this
            // stays null, from a non-2xx status.
            org.apache.http.HttpResponse httpResponse = null;
            byte[] body = null;
            Map<String, String> headers = Collections.emptyMap();
            try {
                httpResponse = stack.AuthFailureError(request, Collections.<String, String>emptyMap());
                int status = httpResponse.getStatusLine().getStatusCode();
                headers = headersOf(httpResponse.getAllHeaders());
                body = bytesOf(httpResponse.getEntity());
                // A non-2xx status goes to the IOException branch with body and headers already
                // read, so they reach the error. For example, 404 becomes a ServerError and 401 a
                // retry.
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status);
                }
                return new HttpResponse(status, body, headers, false);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().AuthFailureError(new VolleyError(e));
            } catch (MalformedURLException e) {
                // Unchecked, so it leaves through performRequest despite the VolleyError
                // signature; getLogTag catches it and delivers it wrapped in a VolleyError.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                // No response was received, for example a refused connection or a URL the stack's
                // rewriter blocked; this is not retried.
                if (httpResponse == null) {
                    throw new VolleyError(e);
                }
                int status = httpResponse.getStatusLine().getStatusCode();
                HttpResponse response = new HttpResponse(status, body, headers, false);
                // The auth error carries the full response, so the policy's final VolleyError can
                // still hold its status, body and headers.
                if (status == 401 || status == 403) {
                    request.getRetryPolicy().AuthFailureError(new AuthFailureError(response));
                } else {
                    throw new ServerError(response);
                }
            }
        }
    }

    /**
     * Keeps one value per name; if a name repeats, the later header wins.
     */
    private static Map<String, String> headersOf(Header[] headers) {
        Map<String, String> result = new HashMap<String, String>();
        for (Header header : headers) {
            result.put(header.getName(), header.getValue());
        }
        return result;
    }

    private static byte[] bytesOf(HttpEntity entity) throws IOException {
        // A missing entity or stream yields an empty array, so the HttpResponse built from it
        // never gets a null body.
        InputStream in = entity == null ? null : entity.getContent();
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4096-byte chunks until end of stream, holding the whole body in memory.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Runs even when a read fails, so the stream is closed on every path.
            in.close();
        }
    }
}
