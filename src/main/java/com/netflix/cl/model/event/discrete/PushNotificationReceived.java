/*
 * Tracked discrete event for a received push notification, carrying both the sent and the received
 * times in milliseconds.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEventTracked {
    /**
     * Both times are primitive longs, so neither can be null.
     */
    private final long sentTimeMs;
    private final long receivedTimeMs;

    public PushNotificationReceived(long sentTimeMs, long receivedTimeMs, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Added after the types from super(trackingInfo), so the superclass's types come first.
        addContextType("PushNotificationReceived");
        this.sentTimeMs = sentTimeMs;
        this.receivedTimeMs = receivedTimeMs;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Both times are added to the superclass JSON under their own names.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sentTimeMs", sentTimeMs);
        ExtCLUtils.addObjectToJson(json, "receivedTimeMs", receivedTimeMs);
        return json;
    }
}
