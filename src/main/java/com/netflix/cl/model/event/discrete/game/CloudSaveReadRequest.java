/*
 * Discrete event for a cloud-save read, typed ["DiscreteEvent", "game.CloudSaveReadRequest"]. The
 * one class covers both the sent and the received stage through requestStatus.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveReadRequest extends DiscreteEvent {
    /**
     * Boxed, so the size can be null.
     */
    private final Double size;
    private final CloudSaveRequestStatus requestStatus;
    /**
     * Either getIds or readId.
     */
    private final CloudSaveReadType readType;
    private final String slotId;
    /**
     * Kept as a String, so the response code is recorded in whatever form it is given.
     */
    private final String responseCode;

    public CloudSaveReadRequest(Double size, CloudSaveRequestStatus requestStatus, CloudSaveReadType readType, String slotId, String responseCode) {
        addContextType("game.CloudSaveReadRequest");
        this.size = size;
        this.requestStatus = requestStatus;
        this.readType = readType;
        this.slotId = slotId;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each field, enums included, goes through ExtCLUtils.addObjectToJson under a key that
        // matches the field name.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "size", size);
        ExtCLUtils.addObjectToJson(json, "requestStatus", requestStatus);
        ExtCLUtils.addObjectToJson(json, "readType", readType);
        ExtCLUtils.addObjectToJson(json, "slotId", slotId);
        ExtCLUtils.addObjectToJson(json, "responseCode", responseCode);
        return json;
    }
}
