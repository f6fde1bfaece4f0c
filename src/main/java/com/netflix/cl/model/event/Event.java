package com.netflix.cl.model.event;

import com.netflix.cl.model.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every logged event: the types it was given, in order, then its own fields.
 */
public abstract class Event implements JsonSerializer {
    private final JSONArray types = new JSONArray();

    protected void addContextType(String type) {
        types.put(type);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", types);
        return json;
    }

    /** Puts the serializer's JSON under key; a null serializer puts nothing. */
    protected void addJsonSerializerToJson(JSONObject json, String key, JsonSerializer serializer) throws JSONException {
        if (serializer != null) {
            json.put(key, serializer.toJSONObject());
        }
    }
}
