/*
 * Answers getCurrentPlayerEntry with the current player's single leaderboard entry beside an int
 * status, both held in final fields.
 */
package com.netflix.unity.api.leaderboards;

import com.netflix.android.api.leaderboard.LeaderboardEntry;

public interface LeaderboardEntryCallback {
    void onResult(Result result);

    class Result {
        public final int status;
        public final LeaderboardEntry entry;

        public Result(int status, LeaderboardEntry entry) {
            this.status = status;
            this.entry = entry;
        }
    }
}
