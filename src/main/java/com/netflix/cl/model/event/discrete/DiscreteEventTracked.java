/*
 * Adds a TrackingInfo to discrete events. Subclasses pass it in through the constructor,
 * trackingInfo() returns it for the Tracked interface, and toJSONObject writes it under the
 * trackingInfo key after the parent's fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class DiscreteEventTracked extends DiscreteEvent implements Tracked {

    private TrackingInfo trackingInfo;

    protected DiscreteEventTracked(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();
        addJsonSerializerToJson(result, "trackingInfo", trackingInfo);
        return result;
    }
}
