/*
 * Engagement kinds for the EngagementState context; active is the only one.
 */
package com.netflix.cl.model.game;

public enum EngagementType {
    active
}
