/*
 * Base for events that close a session; each one holds the Session that opened it.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The end of a session.
 */
public abstract class SessionEnded extends Event {
    private final Session session;

    protected SessionEnded(Session session) {
        this.session = session;
        addContextType("SessionEnded");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Reads session.id when serializing, so an id that Logger.startSession sets later still
        // appears. A null session or id leaves sessionId out.
        json.putOpt("sessionId", session == null ? null : session.id);
        return json;
    }
}
