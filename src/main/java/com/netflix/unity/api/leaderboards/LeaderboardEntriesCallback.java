/*
 * Answers getTopEntries, getMoreEntries and getEntriesAroundCurrentPlayer with one page of entries
 * beside an int status, both held in final fields.
 */
package com.netflix.unity.api.leaderboards;

import com.netflix.android.api.leaderboard.LeaderboardPage;

public interface LeaderboardEntriesCallback {
    void onResult(Result result);

    class Result {
        public final int status;
        public final LeaderboardPage page;

        public Result(int status, LeaderboardPage page) {
            this.status = status;
            this.page = page;
        }
    }
}
