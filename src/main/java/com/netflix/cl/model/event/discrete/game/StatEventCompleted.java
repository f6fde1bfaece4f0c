/*
 * Discrete event for a finished stat call. It records the StatItem involved, the StatsService
 * used, the retry count and the response code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEventCompleted extends DiscreteEvent {
    /**
     * A JsonSerializer, handed to addObjectToJson like the plain values.
     */
    private final StatItem statItem;
    private final StatsService service;
    /**
     * Primitive long, so unlike the boxed fields it can never be null.
     */
    private final long retries;
    private final String responseCode;

    public StatEventCompleted(StatItem statItem, StatsService service, long retries, String responseCode) {
        addContextType("game.StatEventCompleted");
        this.statItem = statItem;
        this.service = service;
        this.retries = retries;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The type array is ["DiscreteEvent", "game.StatEventCompleted"]; the four fields follow
        // under their own names.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "retries", retries);
        ExtCLUtils.addObjectToJson(json, "responseCode", responseCode);
        return json;
    }
}
