/*
 * Tracked discrete event that records when a push notification was dismissed, as timeMs.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationDismissed extends DiscreteEventTracked {
    private final long timeMs;

    public PushNotificationDismissed(long timeMs, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Comes after any types added by super(trackingInfo), which runs first.
        addContextType("PushNotificationDismissed");
        this.timeMs = timeMs;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the superclass JSON and adds only the dismissal time.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timeMs", timeMs);
        return json;
    }
}
