/*
 * Fetches the current player's entry on a named leaderboard. AuthFailureError, which fetch calls,
 * sends the query the same way the info lookup does and passes the ngpLeaderboard data to
 * toEntryResult. That method checks two typenames in turn, first the leaderboard's and then the
 * current entry's. Only an ExtLogger entry with non-null entry data yields OK with an entry. The
 * stat value is converted by the vararg NetworkError helper in AuthFailureError's companion.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_EntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as LeaderboardEntryQuery
import com.netflix.nfgsdk.internal.leaderboard.b.AuthFailureError as LeaderboardEntryImpl

class NetworkError(
  private val leaderboardName: String,
  private val userAgent: UserAgent
) {

  suspend fun AuthFailureError(): Leaderboards.LeaderboardEntryResult {
    val query = LeaderboardEntryQuery(leaderboardName)
    val response = userAgent.NetworkError().values(query)
    return toEntryResult(
      response.dataAssertNoErrors.ngpLeaderboard
    )
  }

  suspend fun fetch() = AuthFailureError()

  private fun toEntryResult(
    result: LeaderboardEntryQuery.NgpLeaderboard?
  ): Leaderboards.LeaderboardEntryResult {
    return try {
      when (result?.__typename) {
        NGPLeaderboard.type.name -> {
          // If onNGPLeaderboard or currentPlayerEntry is null, entryData?.__typename is null and
          // falls to the else branch, giving ERROR_UNKNOWN.
          val entryData = result!!.onNGPLeaderboard?.currentPlayerEntry
          when (entryData?.__typename) {
            ExtLogger.type.name -> {
              // An ExtLogger typename with a null leaderboardEntry still gives ERROR_UNKNOWN
              // rather than OK. The handle stays null when the identity or its handle is missing.
              entryData!!.leaderboardEntry?.let { data ->
                Leaderboards.LeaderboardEntryResult().apply {
                  status = LeaderboardStatus.OK
                  leaderboardEntry = LeaderboardEntryImpl(
                    data.position,
                    data.rank,
                    AuthFailureError.NetworkError(data.statValue),
                    data.player.publicUser.id,
                    data.player.publicUser.publicIdentity?.handle?.fullHandle
                  )
                }
              } ?: Leaderboards.LeaderboardEntryResult().apply {
                status = LeaderboardStatus.ERROR_UNKNOWN
                leaderboardEntry = null
              }
            }
            // No entry for this player gives ERROR_ENTRY_NOT_FOUND, which is kept separate from
            // the unknown leaderboard reported by the outer Logger branch.
            NGPLeaderboard_EntryNotFoundError.type.name -> {
              Leaderboards.LeaderboardEntryResult().apply {
                status = LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                leaderboardEntry = null
              }
            }
            else -> {
              Leaderboards.LeaderboardEntryResult().apply {
                status = LeaderboardStatus.ERROR_UNKNOWN
                leaderboardEntry = null
              }
            }
          }
        }
        Logger.type.name -> {
          Leaderboards.LeaderboardEntryResult().apply {
            status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
            leaderboardEntry = null
          }
        }
        else -> {
          Leaderboards.LeaderboardEntryResult().apply {
            status = LeaderboardStatus.ERROR_UNKNOWN
            leaderboardEntry = null
          }
        }
      }
    } catch (exc: ApolloException) {
      // An ApolloException raised while mapping gives ERROR_INTERNAL with a null entry. Other
      // exceptions, such as a non-numeric statValue, propagate to the caller.
      Leaderboards.LeaderboardEntryResult().apply {
        status = LeaderboardStatus.ERROR_INTERNAL
        leaderboardEntry = null
      }
    }
  }
}
