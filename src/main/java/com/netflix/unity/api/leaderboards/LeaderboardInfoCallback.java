/*
 * Answers getLeaderboardInfo with a leaderboard's info beside an int status, both held in final
 * fields of Result.
 */
package com.netflix.unity.api.leaderboards;

import com.netflix.android.api.leaderboard.LeaderboardInfo;

public interface LeaderboardInfoCallback {
    void onResult(Result result);

    class Result {
        public final int status;
        public final LeaderboardInfo info;

        public Result(int status, LeaderboardInfo info) {
            this.status = status;
            this.info = info;
        }
    }
}
