/*
 * A stat's name with its aggregated value, as returned by Stats calls.
 */
package com.netflix.android.api.stats;

public class AggregatedStat {
    public String name;
    public long value;
}
