/*
 * Answers submitStatNow and getAggregatedStat with one Result holding an int status, the stat's
 * name, the value submitted and the aggregated value.
 */
package com.netflix.unity.api.stats;

public interface StatsCallback {
    void onResult(Result result);

    class Result {
        public final int status;
        public final String name;
        public final long submittedValue;
        public final long aggregatedValue;

        public Result(int status, String name, long submittedValue, long aggregatedValue) {
            this.status = status;
            this.name = name;
            this.submittedValue = submittedValue;
            this.aggregatedValue = aggregatedValue;
        }
    }
}
