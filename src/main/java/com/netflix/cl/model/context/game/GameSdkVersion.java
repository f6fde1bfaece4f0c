/*
 * SDK version context; it uses the same version key as GameAppVersion and differs by type name.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;

public class GameSdkVersion extends CLContext {
    public GameSdkVersion(String version) {
        super("game.GameSdkVersion", "version", version);
    }
}
