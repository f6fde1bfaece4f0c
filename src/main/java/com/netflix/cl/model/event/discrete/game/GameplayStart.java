/*
 * Discrete event marking the start of play, typed ["DiscreteEvent", "game.GameplayStart"] and
 * carrying a playId.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStart extends DiscreteEvent {
    private final String playId;

    public GameplayStart(String playId) {
        addContextType("game.GameplayStart");
        // GameplayStop carries the same playId key, so one value can tie a start to its stop.
        this.playId = playId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playId", playId);
        return json;
    }
}
