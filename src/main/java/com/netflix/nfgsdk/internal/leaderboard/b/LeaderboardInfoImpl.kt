/*
 * Holds a leaderboard's count and its possibly null name, which is read through leaderboardName.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardInfo

internal data class LeaderboardInfoImpl(private val name: String?, override val count: Int) :
    LeaderboardInfo {
    override val leaderboardName: String?
        get() = name
}
