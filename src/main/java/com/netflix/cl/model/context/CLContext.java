/*
 * Base of every logged context: a type name plus an optional key and value. Each context becomes
 * one JSON object, which Logger adds to the contexts array of each event.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something true about the app while events are logged; the Logger keeps one per class.
 */
public abstract class CLContext implements JsonSerializer {
    private final String type;
    private final String key;
    private final Object value;

    protected CLContext(String type, String key, Object value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        // The connection contexts pass a null key, so their JSON is only {"type": ...} and the
        // value is dropped.
        if (key != null) {
            ExtCLUtils.addObjectToJson(json, key, value);
        }
        return json;
    }
}
