/*
 * A stat's name, id and value, all strings, serialized as one JSON object for the stat events.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatItem implements JsonSerializer {
    private final String name;
    private final String id;
    /**
     * Held as a String, so the value is logged as given rather than converted to a number.
     */
    private final String value;

    public StatItem(String name, String id, String value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Each of the three fields goes through addStringToJson under its own name.
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "id", id);
        ExtCLUtils.addStringToJson(json, "value", value);
        return json;
    }
}
