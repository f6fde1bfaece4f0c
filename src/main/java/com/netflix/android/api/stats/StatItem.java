/*
 * One named value that a game submits through Stats.
 */
package com.netflix.android.api.stats;

public class StatItem {
    public String name;
    public long value;
}
