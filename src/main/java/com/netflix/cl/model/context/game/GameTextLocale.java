/*
 * Game context with the text locale under the key locale and the type game.GameTextLocale.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;

public class GameTextLocale extends CLContext {
    public GameTextLocale(String locale) {
        super("game.GameTextLocale", "locale", locale);
    }
}
