package com.netflix.mediaclient.service.b;

/** The network side of the MSL agent: the HTTP client its messages go out with. */
public final class JSONException {
    private final com.netflix.mediaclient.net.values client;

    public JSONException(com.netflix.mediaclient.net.values client) {
        this.client = client;
    }

    public com.netflix.mediaclient.net.values ParseError() {
        return client;
    }
}
