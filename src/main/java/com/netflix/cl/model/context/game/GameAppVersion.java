/*
 * Game app version context; it shares the key version with GameSdkVersion and differs only by
 * type.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;

public class GameAppVersion extends CLContext {
    public GameAppVersion(String version) {
        super("game.GameAppVersion", "version", version);
    }
}
