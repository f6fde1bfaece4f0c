/*
 * Game context that records the EngagementType under engagementType; its type name carries the
 * game. prefix.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;

public class EngagementState extends CLContext {
    public EngagementState(EngagementType engagementType) {
        super("game.EngagementState", "engagementType", engagementType);
    }
}
