/*
 * The five leaderboard calls named by the leaderboard events.
 */
package com.netflix.cl.model.game;

public enum LeaderboardService {
    fetchInfo,
    fetchTop,
    fetchMore,
    fetchUser,
    fetchAroundUser
}
