/*
 * Discrete event for an exception, typed ["DiscreteEvent", "ExceptionOccurred"], carrying its
 * fatal flag and error text.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent {
    /**
     * Boxed Boolean, so fatal can be null as well as true or false.
     */
    private final Boolean fatal;
    private final String error;

    public ExceptionOccurred(Boolean fatal, String error) {
        addContextType("ExceptionOccurred");
        this.fatal = fatal;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base JSON already holds the type array, and the two fields are added on top of it.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "fatal", fatal);
        ExtCLUtils.addObjectToJson(json, "error", error);
        return json;
    }
}
