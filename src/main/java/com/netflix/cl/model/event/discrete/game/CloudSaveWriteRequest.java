/*
 * Discrete event for a cloud-save write, typed ["DiscreteEvent", "game.CloudSaveWriteRequest"]. It
 * shares the size, status, slot and response fields with the read request.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveWriteRequest extends DiscreteEvent {
    /**
     * Boxed Double, so the size can be null.
     */
    private final Double size;
    private final CloudSaveRequestStatus requestStatus;
    /**
     * One of saveSlot, deleteSlot, resolveSlotLocal or resolveSlotRemote.
     */
    private final CloudSaveWriteType writeType;
    private final String slotId;
    private final String responseCode;

    public CloudSaveWriteRequest(Double size, CloudSaveRequestStatus requestStatus, CloudSaveWriteType writeType, String slotId, String responseCode) {
        addContextType("game.CloudSaveWriteRequest");
        this.size = size;
        this.requestStatus = requestStatus;
        this.writeType = writeType;
        this.slotId = slotId;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Same key layout as CloudSaveReadRequest, except that writeType takes the place of
        // readType; every value goes through addObjectToJson.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "size", size);
        ExtCLUtils.addObjectToJson(json, "requestStatus", requestStatus);
        ExtCLUtils.addObjectToJson(json, "writeType", writeType);
        ExtCLUtils.addObjectToJson(json, "slotId", slotId);
        ExtCLUtils.addObjectToJson(json, "responseCode", responseCode);
        return json;
    }
}
