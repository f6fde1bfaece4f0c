package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session event that carries tracking information.
 *
 */
public abstract class SessionTracked extends Session implements Tracked {
    private TrackingInfo trackingInfo;

    protected SessionTracked(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    /** Returns the tracking information of this event.
     * @return the tracking information
     */
    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        addJsonSerializerToJson(json,"trackingInfo",trackingInfo);
        return json;
    }
}
