/*
 * Discrete event for a finished leaderboard call. It records the board name, which of the five
 * LeaderboardService calls ran, and the response code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventCompleted extends DiscreteEvent {
    private final String leaderboardName;
    private final LeaderboardService service;
    /**
     * Only the completed event has this field; LeaderboardEventStarted carries just the name and
     * the service.
     */
    private final String responseCode;

    public LeaderboardEventCompleted(String leaderboardName, LeaderboardService service, String responseCode) {
        addContextType("game.LeaderboardEventCompleted");
        this.leaderboardName = leaderboardName;
        this.service = service;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The keys leaderboardName and service match LeaderboardEventStarted, so the started and
        // completed records use the same names.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "leaderboardName", leaderboardName);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "responseCode", responseCode);
        return json;
    }
}
