/*
 * Describes a leaderboard by its name, which may be null, and a count.
 */
package com.netflix.android.api.leaderboard

interface LeaderboardInfo {
    val leaderboardName: String?
    val count: Int
}
