/*
 * Screen-size context: width goes through the base key-value pair, and the override adds height.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution extends CLContext {
    private final long height;

    public ScreenResolution(long width, long height) {
        super("ScreenResolution", "width", width);
        this.height = height;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A 1920 by 1080 screen gives type ScreenResolution, width 1920 and height 1080.
        return super.toJSONObject().put("height", height);
    }
}
