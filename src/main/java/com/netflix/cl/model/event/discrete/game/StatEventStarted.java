/*
 * Discrete event for a stat call being started, with the StatItem and StatsService that
 * StatEventCompleted also records.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEventStarted extends DiscreteEvent {
    private final StatItem statItem;
    private final StatsService service;

    public StatEventStarted(StatItem statItem, StatsService service) {
        addContextType("game.StatEventStarted");
        this.statItem = statItem;
        this.service = service;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Uses the same keys as the completed event, minus retries and responseCode, so both
        // records share statItem and service.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        return json;
    }
}
