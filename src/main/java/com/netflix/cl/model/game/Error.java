/*
 * A serializable error: name and code as strings, a nullable displayed flag, and a cause that can
 * be any JsonSerializer. Within this package, the simple name Error means this class, not
 * java.lang.Error.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error as logged: its name, code, whether it was shown to the user, and its cause.
 */
public class Error implements JsonSerializer {
    private final String name;
    private final String code;
    private final Boolean displayed;
    /**
     * Any JsonSerializer fits here, so one Error can serve as the cause of another.
     */
    private final JsonSerializer cause;

    public Error(String name, String code, Boolean displayed, JsonSerializer cause) {
        this.name = name;
        this.code = code;
        this.displayed = displayed;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // The strings use addStringToJson; the Boolean and the cause go through addObjectToJson.
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "code", code);
        ExtCLUtils.addObjectToJson(json, "displayed", displayed);
        ExtCLUtils.addObjectToJson(json, "cause", cause);
        return json;
    }
}
