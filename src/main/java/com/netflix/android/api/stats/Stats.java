/*
 * Submits and reads stats. submitStat takes a value without a callback. submitStatNow reports its
 * outcome with the submitted item and the aggregate, and getAggregatedStat reads a stat's
 * aggregate by name. Each result carries a StatsStatus.
 */
package com.netflix.android.api.stats;

public interface Stats {
    void submitStat(StatItem statItem);

    void submitStatNow(StatItem statItem, SubmitStatCallback callback);

    void getAggregatedStat(String statName, AggregatedStatCallback callback);

    interface SubmitStatCallback {
        void onResult(SubmitStatResult result);
    }

    interface AggregatedStatCallback {
        void onResult(AggregatedStatResult result);
    }

    class SubmitStatResult {
        public StatsStatus status;
        public StatItem submittedStat;
        public AggregatedStat aggregatedStat;
    }

    class AggregatedStatResult {
        public StatsStatus status;
        public AggregatedStat aggregatedStat;
    }
}
