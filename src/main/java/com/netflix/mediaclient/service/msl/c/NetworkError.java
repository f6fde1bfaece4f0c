package com.netflix.mediaclient.service.msl.c;

import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.ResponseData;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.f.MslJsonUtils;
import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A request that goes to the server inside an MSL message. Its body (b_(), by default
 * canSendEvent()) and headers (valueOf(Map)) go into the request envelope for the API path; the MSL
 * agent gives it the MSL client and URL when it queues it. The response payload is parsed with
 * JSONException(String) on the network thread and handed over with valueOf(Object); a failure comes
 * as a Status through JSONException(Status).
 */
public abstract class NetworkError extends valueOf {
    /** Header that carries the queue priority; it is not sent. */
    public static final String PRIORITY_HEADER = "X-Netflix-Internal-Volley-Priority";

    private Owner owner;

    /** What the MSL agent gives the requests it queues. */
    public interface Owner {
        com.netflix.msl.client.JSONException getMslClient();

        /** The user a request is sent for when it names none, or null. */
        com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry getMSLUserCredentialRegistry();

        /** The Status a failed request reports. */
        Status toStatus(VolleyError error);
    }

    protected NetworkError() {
        super(1, null, null);
        // Every request has its own answer: none waits behind another to the same URL.
        disableCache();
    }

    /** Parses the response payload; runs on the network thread. */
    public abstract Object JSONException(String payload) throws VolleyError;

    /** Hands over the parsed response on the main thread. */
    public abstract void valueOf(Object response);

    /** Reports a failure on the main thread. */
    public abstract void JSONException(Status status);

    /** The GraphQL query of the request. */
    public abstract String canSendEvent();

    /** Tag of the request in logs. */
    public abstract String ExtLogger();

    /** The request body. */
    public String b_() {
        return canSendEvent();
    }

    /** The kind of request ({@link com.netflix.mediaclient.net.JSONException}); named in errors. */
    public Object ParseError() {
        return com.netflix.mediaclient.net.JSONException.BROWSE;
    }

    /** Adds the request's headers. */
    public void valueOf(Map<String, String> headers) {
    }

    /** True when the message must not be replayed. */
    public boolean start() {
        return false;
    }

    /** Parses the payload of the MSL response. */
    public Object valueOf(com.netflix.msl.client.values response) throws VolleyError {
        if (response.NetworkError() < 200 || response.NetworkError() > 299) {
            throw new VolleyError("Server status " + response.NetworkError() + " for " + ExtLogger());
        }
        return JSONException(response.JSONException());
    }

    /** Cancels the request. */
    public final void Request() {
        cancel();
    }

    /** Set by the MSL agent when it queues the request. */
    public final void setOwner(Owner owner) {
        this.owner = owner;
    }

    @Override
    public Priority getPriority() {
        String priority = headers().get(PRIORITY_HEADER);
        return priority == null ? Priority.NORMAL : Priority.valueOf(priority);
    }

    @Override
    public Object getTag() {
        return ParseError();
    }

    /**
     * Wraps the body in the request envelope of the API path and sends it through the MSL client;
     * MSL failures come out as IOException with the MSL exception as cause.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ResponseData JSONException(Map headers) throws IOException {
        Map<String, String> envelopeHeaders = new HashMap<String, String>(headers);
        envelopeHeaders.putAll(headers());
        envelopeHeaders.remove(PRIORITY_HEADER);
        com.netflix.msl.client.JSONException mslClient = owner.getMslClient();
        String envelope = MslJsonUtils.buildRequestJson(mslClient.TimeoutError().Request().JSONException(), "POST",
                envelopeHeaders, null, b_());
        com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry user =
                getCredentials() != null ? getCredentials() : owner.getMSLUserCredentialRegistry();
        try {
            return new com.netflix.msl.client.b.values(mslClient).valueOf(getUrl(),
                    envelope.getBytes(StandardCharsets.UTF_8), null, user == null ? null : user.JSONException(),
                    user == null ? null : user.AuthFailureError(), start(),
                    getTag(), Collections.emptyList(), false, false);
        } catch (MslException | MslErrorException e) {
            throw new IOException(e);
        }
    }

    @Override
    protected Response parseNetworkResponse(HttpResponse response) {
        try {
            return Response.success(valueOf(com.netflix.msl.client.b.values.valueOf(response.body)), null);
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        valueOf(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        JSONException(owner.toStatus(error));
    }

    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<String, String>();
        valueOf(headers);
        return headers;
    }
}
