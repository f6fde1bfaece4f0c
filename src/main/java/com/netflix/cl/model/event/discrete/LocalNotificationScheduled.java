/*
 * Tracked discrete event for a scheduled local notification. The tracking info goes to the
 * superclass, and this class adds the notification id, the schedule and the time.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationScheduled extends DiscreteEventTracked {
    /**
     * Typed as Object, so the id and the schedule keep whatever form the caller passes.
     */
    private final Object notificationId;
    private final Object scheduledFor;
    private final long timeMs;

    public LocalNotificationScheduled(Object notificationId, Object scheduledFor, long timeMs, TrackingInfo trackingInfo) {
        // The super call runs first, so its types come before LocalNotificationScheduled in the
        // type array.
        super(trackingInfo);
        addContextType("LocalNotificationScheduled");
        this.notificationId = notificationId;
        this.scheduledFor = scheduledFor;
        this.timeMs = timeMs;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "notificationId", notificationId);
        ExtCLUtils.addObjectToJson(json, "scheduledFor", scheduledFor);
        ExtCLUtils.addObjectToJson(json, "timeMs", timeMs);
        return json;
    }
}
