/*
 * Discrete event for a leaderboard call being started, typed ["DiscreteEvent",
 * "game.LeaderboardEventStarted"].
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventStarted extends DiscreteEvent {
    private final String leaderboardName;
    /**
     * One of fetchInfo, fetchTop, fetchMore, fetchUser or fetchAroundUser.
     */
    private final LeaderboardService service;

    public LeaderboardEventStarted(String leaderboardName, LeaderboardService service) {
        addContextType("game.LeaderboardEventStarted");
        this.leaderboardName = leaderboardName;
        this.service = service;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base JSON holds the type array; the name and the service go on top, under the same
        // keys the completed event uses.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "leaderboardName", leaderboardName);
        ExtCLUtils.addObjectToJson(json, "service", service);
        return json;
    }
}
