/*
 * Asynchronous leaderboard queries, each by leaderboard name: the board's info, its top entries,
 * the current player's entry and the entries around that player. Each result reaches its callback
 * together with a LeaderboardStatus. Lists of entries come back as a LeaderboardPage, whose
 * cursors let getMoreEntries read further pages.
 */
package com.netflix.android.api.leaderboard;

import com.netflix.android.api.common.FetchDirection;

public interface Leaderboards {
    void getLeaderboardInfo(String leaderboardName, LeaderboardInfoCallback callback);

    void getTopEntries(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    /**
     * Takes a cursor from an earlier LeaderboardPage and a FetchDirection saying which side of
     * that cursor to read, and returns the entries as another page.
     */
    void getMoreEntries(String leaderboardName, String cursor, int maxEntries, FetchDirection direction, LeaderboardEntriesCallback callback);

    void getCurrentPlayerEntry(String leaderboardName, LeaderboardEntryCallback callback);

    void getEntriesAroundCurrentPlayer(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    interface LeaderboardEntriesCallback {
        void onResult(LeaderboardEntriesResult result);
    }

    interface LeaderboardEntryCallback {
        void onResult(LeaderboardEntryResult result);
    }

    interface LeaderboardInfoCallback {
        void onResult(LeaderboardInfoResult result);
    }

    class LeaderboardEntriesResult {
        public LeaderboardStatus status;
        public LeaderboardPage page;
    }

    class LeaderboardEntryResult {
        public LeaderboardStatus status;
        public LeaderboardEntry leaderboardEntry;
    }

    class LeaderboardInfoResult {
        public LeaderboardStatus status;
        public LeaderboardInfo info;
    }
}
