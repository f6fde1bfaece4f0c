package com.netflix.android.volley;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base class for all network requests.
 */
public abstract class Request<T> implements Comparable {

    /**
     * Priority values
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    /**
     * Where the response from a request comes from, if known
     */
    public enum Source {
        UNSET,
        CACHE,
        NETWORK
    }

    /**
     * This is the hashCode of the URL's host, or 0 for an empty URL. setHost replaces it with the
     * new host's hashCode.
     */
    private int trafficTag;

    private String url;

    /**
     * An event log tracing the lifetime of this request; for debugging.
     */
    private List<Object> eventLog;

    /**
     * Request method of this request.
     */
    private final int method;

    /**
     * Queue this request is associated with.
     */
    private RequestQueue queue;

    /**
     * This stays null until RequestQueue.add assigns it. compareTo unboxes it, so comparing a
     * request that was never added throws NullPointerException.
     */
    private Integer sequence;

    /**
     * Listener interface for errors.
     */
    private final Response.ErrorListener errorListener;

    /**
     * The retry policy for this request.
     */
    private logI retryPolicy;

    /**
     * Whether or not a response has been delivered for this request yet.
     */
    private boolean delivered = false;

    /**
     * Whether or not this request has been canceled.
     */
    private boolean canceled = false;

    /**
     * Whether or not responses to this request should be cached.
     */
    private boolean shouldCache = true;

    /**
     * The cache entry retrieved for this request, if any.
     */
    private Cache.Entry cacheEntry = null;

    /**
     * The tag of this request.
     */
    private Object tag;

    /**
     * Whether or not the response is from a cache.
     */
    private Source source = Source.UNSET;

    private HttpURLConnection connection;
    /**
     * This starts true so the first disconnectIfCronet call disconnects. markConnectionOpen
     * re-arms it for a new connection.
     */
    private boolean connectionOpen = true;

    /**
     * Matching is by exact class name, so subclasses or wrappers of the Cronet connection are not
     * recognised.
     */
    public final boolean isCronetConnection() {
        return connection != null
                && CRONET_HTTP_URL_CONNECTION.equals(connection.getClass().getName());
    }

    public final void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final void markConnectionOpen() {
        connectionOpen = true;
    }

    /**
     * Disconnects the connection once, if it is a Cronet connection.
     */
    public final void disconnectIfCronet() {
        // Non-Cronet connections are left untouched here.
        boolean isCronet = connection != null
                && CRONET_HTTP_URL_CONNECTION.equals(connection.getClass().getName());

        if (isCronet) {
            try {
                // The flag is cleared before disconnecting, so repeated calls do nothing, even
                // when disconnect throws.
                if (connectionOpen) {
                    connectionOpen = false;
                    connection.disconnect();
                }
            } catch (Throwable ignore) {
                // Failures while disconnecting are ignored.
            }
        }
    }

    /**
     * The request source.
     *
     * @return The source from which this request is served.
     */
    public final Source getSource() {
        return source;
    }

    /**
     * Set the request source. Only takes effect while the source is still
     * {@link Source#UNSET}.
     */
    public final void setSource(Source source) {
        // The first source set wins. Once CACHE or NETWORK is recorded, later calls are ignored.
        if (this.source == Source.UNSET) {
            this.source = source;
        }
    }

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        errorListener = listener;
        // Every request starts with this default policy. getRetryCount depends on a non-null
        // policy.
        setRetryPolicy(new com.netflix.nfgsdk.internal.graphql.data.d.valueOf());
        SystemClock.elapsedRealtime();
        // On Android, Uri.getHost() returns null for a URL without a host, so such a URL throws
        // NullPointerException here.
        trafficTag = !TextUtils.isEmpty(url) ? (Uri.parse(url)).getHost().hashCode(): 0;
    }

    /**
     * Return the method for this request.
     */
    public final int getMethod() {
        return method;
    }

    /**
     * Returns this request's tag.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Returns the traffic tag of this request, derived from its host.
     */
    public int getTrafficStatsTag() {
        return trafficTag;
    }

    public final void setRetryPolicy(logI retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gets url with host replaced by given {@code host}
     *
     * @param url
     * @param host
     * @return formatted url, or the passed url if an error occurs
     */
    public static String replaceHost(String url, String host) {
        try {
            Uri uri = Uri.parse(url);
            // Only the authority changes: host, port and user info. Scheme, path, query and
            // fragment are kept.
            uri = uri.buildUpon().authority(host).build();
            return uri.toString();
        } catch (Exception e) {
            // Fall back to the unchanged url.
        }

        return url;
    }

    /**
     * Replace the original Request's host and refreshes the traffic tag
     *
     * @param host
     */
    public void setHost(String host) {
        url = replaceHost(url, host);
        // The tag comes from host itself, not from the new url. It is updated even when
        // replaceHost fell back to the unchanged url.
        trafficTag = host.hashCode();
    }

    /**
     * Sets url
     *
     * @param url
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets the cache entry for this request; used by {@link CacheDispatcher}.
     */
    public final void setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
    }

    /**
     * Returns the cache entry for this request if one has been retrieved.
     */
    public final Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    /**
     * Mark this request as canceled, close its connection and remove it from its queue.
     */
    public final void cancel() {
        // The flag is set first, so dispatchers checking isCanceled skip the request even if the
        // later steps throw. queue is dereferenced without a check, so the request must have been
        // added to a queue.
        canceled = true;
        if (connection != null) {
            connection.disconnect();
        }
        // This removes the request only from the tracked set and the network queue. A copy still
        // in the cache queue is discarded by CacheDispatcher when it sees isCanceled.
        queue.cancel(this);
    }

    /**
     * Returns true if this request has been canceled.
     */
    public final boolean isCanceled() {
        return canceled;
    }

    /**
     * Returns a list of extra HTTP headers to go along with this request. Can
     * throw {@link AuthFailureError} as authentication may be required to
     * provide these values.
     *
     * @throws AuthFailureError In the event of auth failure
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * Returns the content type of the POST or PUT body.
     */
    public String getBodyContentType() {
        return getDefaultBodyContentType();
    }

    /**
     * Returns the raw POST or PUT body to be sent, built from {@link #getParams()}.
     *
     * @throws AuthFailureError in the event of auth failure
     */
    public byte[] getBody() throws AuthFailureError {
        // The result is null, not an empty array, when getParams returns null or an empty map.
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, "UTF-8");
        }
        return null;
    }

    /**
     * Returns a Map of parameters to be used for a POST or PUT request.  Can throw
     * {@link AuthFailureError} as authentication may be required to provide these values.
     *
     * <p>Note that you can directly override {@link #getBody()} for custom data.</p>
     *
     * @throws AuthFailureError in the event of auth failure
     */
    public Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /**
     * Returns which content type used for POST / PUT
     */
    public String getDefaultBodyContentType() {
        return new StringBuilder("application/x-www-form-urlencoded; charset=UTF-8").toString();
    }

    /**
     * Returns the raw POST or PUT body to be sent.
     *
     * @throws AuthFailureError in the event of auth failure
     */
    public byte[] getBodyBytes() throws AuthFailureError {
        // This behaves the same as getBody: null when there are no params.
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, "UTF-8");
        }
        return null;
    }

    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
     * Entries with a null value are skipped.
     */
    private static byte[] encodeParameters(Map<String, String> params,
                                           String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, and a trailing '&' remains. For example,
            // {a=1, b="x y"} encodes to "a=1&b=x+y&".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            // If every value is null, the result is an empty array.
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (Exception uee) {
            // The checked encoding exception is rethrown unchecked, so callers need not declare
            // it.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Stops responses to this request from being cached.
     */
    public final void disableCache() {
        shouldCache = false;
    }

    /**
     * Returns true if responses to this request should be cached.
     */
    public final boolean shouldCache() {
        return shouldCache;
    }

    /**
     * Returns the {@link Priority} of this request;
     *
     * NORMAL by default.
     */
    public Priority getPriority() {
        // compareTo calls this. Overriding it changes where the request sits in both dispatch
        // queues.
        return Priority.NORMAL;
    }

    /**
     * Returns the current retry count.
     */
    public final int getRetryCount() {
        // This delegates to the retry policy, so it throws after setRetryPolicy(null).
        return retryPolicy.AuthFailureError();
    }

    /**
     * Returns the retry policy that should be used  for this request.
     */
    public final logI getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Mark this request as having a response delivered on it.  This can be used later in the
     * lifecycle of a request to differentiate between ones that have been delivered and ones
     * that have not.
     */
    public final void markDelivered() {
        delivered = true;
    }

    /**
     * Returns true if this request has had a response delivered for it.
     */
    public final boolean isDelivered() {
        return delivered;
    }

    /**
     * Subclasses must implement this to parse the raw network response
     * and return an appropriate response type.
     * @param response Response from the network
     * @return The parsed response
     */
    protected abstract Response<T> parseNetworkResponse(com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse response);

    /**
     * Subclasses can override this method to parse 'networkError' and return a more specific error.
     *
     * <p>The default implementation just returns the passed 'networkError'.</p>
     *
     * @param volleyError the error retrieved from the network
     * @return an NetworkError augmented with additional information
     */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /**
     * Subclasses must implement this to perform delivery of the parsed
     * response to their listeners.
     * @param response The parsed response returned by
     * {@link #parseNetworkResponse(com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse)}
     */
    protected abstract void deliverResponse(T response);

    /**
     * Delivers error message to the ErrorListener that the Request was
     * initialized with.
     *
     * @param error Error details
     */
    public void deliverError(VolleyError error) {
        // With a null listener, errors are dropped without notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Our comparator sorts from high to low priority, and secondarily by
     * sequence number to provide FIFO ordering.
     */
    @Override
    public int compareTo(Object other) {
        // Sort order is priority first, then sequence. For example, left HIGH (2) and right LOW
        // (0) gives 0 - 2 = -2, so HIGH comes first. At equal priority, sequence 5 against 7 gives
        // -2, so the earlier add runs first.
        Request left = this;
        Request right = (Request) other;
        Priority leftPriority = left.getPriority();
        Priority rightPriority = right.getPriority();

        // High-priority requests are "lesser" so they are sorted to the front.
        // Equal priorities are sorted by sequence number to provide FIFO ordering.
        return leftPriority == rightPriority
                ? this.sequence - right.sequence
                : rightPriority.ordinal() - leftPriority.ordinal();
    }

    /**
     * Returns an immutable view of the event log list for this Request, or an empty list
     * if there is none.
     */
    public final List<Object> getEventLog() {
        List<Object> eventLog = this.eventLog;
        if (eventLog == null) {
            return Collections.emptyList();
        }

        // This is a read-only view, not a copy. Later additions to the log show through it.
        return Collections.unmodifiableList(eventLog);
    }

    /**
     * Sets the sequence number used to sort requests FIFO.  For identical
     * priorities, {@link RequestQueue} will sort by this value.
     */
    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }


    /**
     * Sets which request queue is associated with this request
     */
    public final void setRequestQueue(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    /**
     * Notifies the request queue that this request has finished (successfully or with error).
     */
    final void finish(final String tag) {

        // queue is null for a request never added to a queue. Finishing it then leaves no queue
        // state to release.
        if (queue != null) {
            queue.finish(this);
        }
        SystemClock.elapsedRealtime();
    }

    /** Marker hook for events on this request; records nothing. */
    public final void addMarker(String tag) {}

    @Override
    public String toString() {
        // Negative hashes print as eight hex digits. For example, -1 gives "0xffffffff" and 255
        // gives "0xff".
        String trafficStatsTag = "0x" + Integer.toHexString(getTrafficStatsTag());
        // "[X] " marks a canceled request and "[ ] " a live one.
        return (canceled ? "[X] " : "[ ] ") + getUrl() + " " + trafficStatsTag + " " + getPriority()
                + " " + sequence + " " + getTag();
    }

    // Cronet's HttpURLConnection class name
    private static final String CRONET_HTTP_URL_CONNECTION = "org.chromium.net.urlconnection.CronetHttpURLConnection";
}
