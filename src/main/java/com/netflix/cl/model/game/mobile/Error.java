package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.JsonSerializer;

/**
 * An error of a game service call; same fields as the game error.
 */
public class Error extends com.netflix.cl.model.game.Error {
    public Error(String name, String code, Boolean displayed, JsonSerializer cause) {
        super(name, code, displayed, cause);
    }
}
