/*
 * Enum of two mobile game error types: the leaderboard API and the stats API.
 */
package com.netflix.cl.model.game.mobile;

public enum ErrorType {
    leaderboardApi,
    statsApi
}
