/*
 * Discrete event for a failed sign-in, recording the AuthType that was used.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
    /**
     * Either password or sso.
     */
    private final AuthType authType;

    public SignInFailed(AuthType authType) {
        addContextType("game.SignInFailed");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The result is the type array ["DiscreteEvent", "game.SignInFailed"] plus authType, added
        // through addObjectToJson.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
