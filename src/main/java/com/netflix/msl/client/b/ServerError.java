/*
 * Per-request connection registry implementing logW. values() opens a fresh connection from the
 * factory, records it, and returns an object exposing its streams. When the input stream is first
 * requested, its hash code is mapped to the connection, so NetworkError can later return that
 * connection's headers given the hash. valueOf() disconnects every connection recorded so far.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.io.logW;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServerError implements logW {
    // vars
    private final URL url;
    /**
     * Optional; when set it receives the headers on each successful lookup.
     */
    private final valueOf listener;
    private final Map<String, String> params;
    private final Object tag;
    private final List<Object> annotations;
    private final com.netflix.msl.client.e.ServerError factory;
    /**
     * Every connection opened by values(); all access is synchronized on this list.
     */
    private final List<JSONException> connections = new ArrayList<JSONException>();
    /**
     * Keyed by the hash code of the buffered input stream; an entry exists only once that stream
     * has been requested.
     */
    private final Map<Integer, JSONException> connectionsById = new HashMap<Integer, JSONException>();

    // constructors
    public ServerError(final com.netflix.msl.client.e.ServerError factory, valueOf listener, final URL url, final List<Object> annotations) {
        // Delegates with null params and a null tag.
        this(factory, listener, url, null, annotations);
    }

    public ServerError(final com.netflix.msl.client.e.ServerError factory, valueOf listener, final URL url, final Map<String, String> params, final List<Object> annotations) {
        this(factory, listener, url, params, null, annotations);
    }

    // constructor
    public ServerError(final com.netflix.msl.client.e.ServerError factory, final valueOf listener, final URL url, final Map<String, String> params, final Object tag, final List<Object> annotations) {
        // Only the URL is required; a null URL throws before any field is set, while the other
        // arguments may be null.
        if (url != null) {
            this.factory = factory;
            this.url = url;
            this.params = params;
            this.tag = tag;
            this.annotations = annotations;
            this.listener = listener;
            return;
        }
        throw new IllegalArgumentException("URL is null!");
    }

    // methods
    public final Map<String, List<String>> NetworkError(final int hashCode) {
        // For example, a hash whose stream was never opened finds no entry, so a new empty map is
        // returned and the listener is not told.
        JSONException connection = this.connectionsById.get(hashCode);
        if (connection == null) {
            return new HashMap<String, List<String>>();
        }
        Map<String, List<String>> headers = connection.values();
        if (this.listener != null) {
            this.listener.JSONException(headers);
        }
        logHeaders(headers);
        return headers;
    }

    private static void logHeaders(Map<String, List<String>> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            com.netflix.msl.client.f.MslJsonUtils.join(entry.getValue());
        }
    }

    /**
     * Disconnects in opening order under the list lock; the list is not cleared, so a second call
     * disconnects the same connections again.
     */
    public final void valueOf() {
        synchronized (this.connections) {
            for (JSONException httpConnection : this.connections) {
                httpConnection.AuthFailureError();
            }
        }
    }

    @Override
    public final void valueOf(int hashCode) {
    }

    @Override
    public final logW.values values() throws IOException {
        // Every call opens and records a new connection, passing params and tag through even when
        // null.
        final JSONException connection = factory.Request().valueOf(this.url.toString(), this.params, this.tag, this.annotations);
        synchronized (this.connections) {
            this.connections.add(connection);
        }
        return new logW
                .values() {
            private InputStream input = null;

            @Override
            public final InputStream JSONException() throws IOException {
                // The buffered stream is created once and then reused, so its hash code, the
                // registry key, stays the same for the connection.
                if (this.input == null) {
                    this.input = new BufferedInputStream(connection.valueOf());
                    // Remember which connection produced this stream so its headers can be found later.
                    synchronized (ServerError.this.connectionsById) {
                        ServerError.this.connectionsById.put(this.input.hashCode(), connection);
                    }
                }
                return this.input;
            }

            @Override
            public final OutputStream valueOf() throws IOException {
                // Not cached; each call asks the connection for its output stream.
                return connection.NetworkError();
            }
        };
    }

    /**
     * Shows URL, tag and annotations only; params and listener are left out.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MslUrlHttpURLConnectionImpl{mUrl=");
        sb.append(this.url);
        sb.append(", mTag=");
        sb.append(this.tag);
        sb.append(", mAnnotations=");
        sb.append(this.annotations);
        sb.append('}');
        return sb.toString();
    }
}
