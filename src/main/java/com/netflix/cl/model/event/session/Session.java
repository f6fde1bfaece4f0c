package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that opens a session; Logger.startSession gives it its id.
 */
public abstract class Session extends Event {
    public Long id;

    protected Session() {
        addContextType("Session");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        json.putOpt("sessionId", id);
        return json;
    }
}
