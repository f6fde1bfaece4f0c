/*
 * Extends the Volley HTTP stack so that requests of type valueOf are answered locally: the request
 * produces its own ResponseData, which is wrapped in a synthetic HTTP/1.1 200 response. Every
 * other request takes the superclass path, with NetworkError(URL) opening connections through the
 * injected client and values(URL, Request) attaching each created connection to its request.
 */
package com.netflix.mediaclient.service.msl.c;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.util.ResponseData;
import com.netflix.msl.client.f.MslJsonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class MslHttpStack extends com.netflix.android.volley.b.valueOf {
    private final com.netflix.mediaclient.net.values client;

    /**
     * Public entry point; the constructor chain ends in the superclass with a null URL rewriter
     * and a null SSL socket factory.
     */
    public MslHttpStack(Context context, com.netflix.mediaclient.net.values netClient, int maxPoolSize) {
        this(context, netClient, null, 10000);
    }

    private MslHttpStack(Context context, com.netflix.mediaclient.net.values client, com.netflix.android.volley.b.valueOf.values urlRewriter, int timeoutMs) {
        this(context, client, urlRewriter, null);
    }

    private MslHttpStack(Context context, com.netflix.mediaclient.net.values client, com.netflix.android.volley.b.valueOf.values urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
        this.client = client;
        // Runs after super(...) because Java requires the superclass call first; a null context
        // still aborts construction.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    @Override
    public HttpResponse AuthFailureError(Request<?> request, Map<String, String> additionalHeaders) throws IOException, com.netflix.android.volley.AuthFailureError {
        if (request instanceof valueOf) {
            ResponseData result = ((valueOf) request).JSONException(additionalHeaders);
            // The status is always 200 OK, whatever the ResponseData holds; the body bytes are
            // sent as an identity-encoded text/plain entity.
            HttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK"));
            ByteArrayEntity entity = new ByteArrayEntity(result.body);
            entity.setContentEncoding("identity");
            entity.setContentType("text/plain");
            httpResponse.setEntity(entity);
            httpResponse.setHeaders(toHeaders(result.headers));
            return httpResponse;
        }
        return super.AuthFailureError(request, additionalHeaders);
    }

    @Override
    public HttpURLConnection values(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = super.values(url, request);
        // Attaches the connection the superclass created to its request before returning it.
        request.setConnection(connection);
        return connection;
    }

    @Override
    public HttpURLConnection NetworkError(URL url) throws IOException {
        return this.client.valueOf(url);
    }

    /**
     * Converts a header map into Apache headers, joining multiple values of one name.
     */
    private static Header[] toHeaders(Map<String, List<String>> headerMap) {
        // One Header per map entry, in the map's iteration order; an empty map yields an empty
        // array.
        Header[] headers = new Header[headerMap.size()];
        int i = 0;
        for (final Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            headers[i] = new Header() {
                @Override
                public String getName() {
                    // String concatenation turns a null key into the text "null" instead of a null
                    // name.
                    return "" + entry.getKey();
                }

                @Override
                public String getValue() {
                    // All values of one name become a single header value via MslJsonUtils.join,
                    // read when getValue is called rather than when the header is built.
                    return MslJsonUtils.join(entry.getValue());
                }

                @Override
                public HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }
            };
            i++;
        }
        return headers;
    }
}
