/*
 * Enum naming three stats service calls: submitting a stat, submitting it at once, or fetching an
 * aggregated stat.
 */
package com.netflix.cl.model.game;

public enum StatsService {
    submitStat,
    submitStatNow,
    fetchAggregatedStat
}
