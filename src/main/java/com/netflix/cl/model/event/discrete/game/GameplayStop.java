/*
 * Discrete event marking the end of play, with its duration and the playId it shares with
 * GameplayStart.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStop extends DiscreteEvent {
    /**
     * Boxed Long, so the duration can be null.
     */
    private final Long durationMs;
    private final String playId;

    public GameplayStop(Long durationMs, String playId) {
        addContextType("game.GameplayStop");
        this.durationMs = durationMs;
        this.playId = playId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Builds on the base type array ["DiscreteEvent", "game.GameplayStop"].
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(json, "playId", playId);
        return json;
    }
}
