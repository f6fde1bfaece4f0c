package com.netflix.android.volley.b;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP stack based on {@link HttpURLConnection}.
 */
public class valueOf {

    /**
     * Rewrites URLs before they are used for a request.
     */
    public interface values {
        /** Returns the URL to use, or null to refuse the request. */
        String rewriteUrl(String originalUrl);
    }

    private final values urlRewriter;
    private final SSLSocketFactory sslSocketFactory;

    /**
     * @param urlRewriter rewriter to use for request URLs, may be null
     * @param sslSocketFactory SSL factory to use for HTTPS connections, may be null
     */
    public valueOf(values urlRewriter, SSLSocketFactory sslSocketFactory) {
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Performs the request with the request's own headers plus the given ones, and returns the
     * server's response whatever its status.
     */
    public HttpResponse AuthFailureError(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<String, String>(request.getHeaders());
        map.putAll(additionalHeaders);
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        HttpURLConnection connection = values(new URL(url), request);
        for (Map.Entry<String, String> header : map.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        // Method 1 is POST with the request's body; every other method is sent as GET.
        byte[] body = request.getBody();
        int responseCode;
        try {
            if (request.getMethod() == 1) {
                connection.setRequestMethod("POST");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Type", request.getBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(body);
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            responseCode = connection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in != null ? in : new java.io.ByteArrayInputStream(new byte[0]));
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }

    /**
     * Opens a connection for the request, with its retry policy's current timeout for connecting
     * and reading.
     */
    public HttpURLConnection values(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = NetworkError(url);
        int timeoutMs = request.getRetryPolicy().AuthFailureError();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

    /** Creates an unopened connection to the URL. */
    public HttpURLConnection NetworkError(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
