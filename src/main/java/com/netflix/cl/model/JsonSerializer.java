/*
 * Common contract for the contexts, events, errors and stat items that Logger turns into JSON.
 */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject toJSONObject() throws JSONException;
}
