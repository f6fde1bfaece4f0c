/*
 * One leaderboard row, holding its position, rank and score.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity

internal data class LeaderboardEntryImpl(override val position: Int, override val rank: Int, override val score: Long, private val playerId: String, private val handle: String?) : LeaderboardEntry {
    /**
     * Builds a new PlayerIdentityImpl on every read from the stored player id and handle.
     */
    override val playerIdentity: PlayerIdentity
        get() {
            return PlayerIdentityImpl(playerId, handle)
        }
}
