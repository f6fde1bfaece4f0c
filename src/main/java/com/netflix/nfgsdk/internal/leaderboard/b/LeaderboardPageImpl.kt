/*
 * One page of leaderboard entries, together with the cursors that bound it.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

internal data class LeaderboardPageImpl(override val startCursor: String?, override val endCursor: String?, private val hasNextPage: Boolean, private val hasPreviousPage: Boolean, private val entries: List<LeaderboardEntry>) : LeaderboardPage {
    override val leaderboardEntries: List<LeaderboardEntry>
        get() = entries

    /**
     * hasMoreAfterEnd reports hasNextPage and hasMoreBeforeStart reports hasPreviousPage, both as
     * given at construction.
     */
    override fun hasMoreAfterEnd(): Boolean = hasNextPage

    override fun hasMoreBeforeStart(): Boolean = hasPreviousPage
}
