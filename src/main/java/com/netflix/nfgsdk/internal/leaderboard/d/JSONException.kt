/*
 * Fetches info for one named leaderboard and turns the response into a LeaderboardInfoResult.
 * NetworkError, which fetch simply calls, builds the query from leaderboardName and passes it to
 * values on the object userAgent.NetworkError() returns. It then hands the ngpLeaderboard data to
 * toInfoResult, which picks a status from the typename.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.leaderboard.b.NetworkError as LeaderboardInfoImpl

class JSONException(
  private val leaderboardName: String,
  private val userAgent: UserAgent
) {
  suspend fun NetworkError(): Leaderboards.LeaderboardInfoResult {
    val query = LeaderboardInfoQuery(leaderboardName)
    val response = userAgent.NetworkError().values(query)
    return toInfoResult(
      response.dataAssertNoErrors.ngpLeaderboard
    )
  }

  suspend fun fetch() = NetworkError()

  private fun toInfoResult(
    result: LeaderboardInfoQuery.NgpLeaderboard?
  ): Leaderboards.LeaderboardInfoResult {
    val type = result?.__typename
    // A status of OK needs both the NGPLeaderboard typename and a non-null totalPlayerEntries,
    // which becomes the info's second argument next to the name. If the count is missing, the
    // result is ERROR_UNKNOWN with null info.
    val maxScore = result?.onNGPLeaderboard?.totalPlayerEntries
    return try {
      when (type) {
        NGPLeaderboard.type.name -> {
          maxScore?.let {
            Leaderboards.LeaderboardInfoResult().apply {
              status = LeaderboardStatus.OK
              info = LeaderboardInfoImpl(result!!.onNGPLeaderboard!!.name, it)
            }
          } ?: Leaderboards.LeaderboardInfoResult().apply {
            status = LeaderboardStatus.ERROR_UNKNOWN
            info = null
          }
        }
        // The Logger typename gives ERROR_UNKNOWN_LEADERBOARD. A null result has a null typename
        // and falls to else, giving ERROR_UNKNOWN.
        Logger.type.name -> {
          Leaderboards.LeaderboardInfoResult().apply {
            status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
            info = null
          }
        }
        else -> {
          Leaderboards.LeaderboardInfoResult().apply {
            status = LeaderboardStatus.ERROR_UNKNOWN
            info = null
          }
        }
      }
    } catch (exc: ApolloException) {
      Leaderboards.LeaderboardInfoResult().apply {
        status = LeaderboardStatus.ERROR_INTERNAL
        info = null
      }
    }
  }
}
