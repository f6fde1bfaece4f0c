package com.netflix.nfgsdk.internal.leaderboard.d

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.logWx
import com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError as LeaderboardEntryQuery
import com.netflix.nfgsdk.internal.leaderboard.b.AuthFailureError as LeaderboardEntryImpl

class NetworkError(
  private val leaderboardName: String,
  private val userAgent: UserAgent
) {

  suspend fun AuthFailureError(): Leaderboards.LeaderboardEntryResult {
    val query = LeaderboardEntryQuery(leaderboardName)
    // As in JSONException, dataAssertNoErrors runs outside the try below, so its ApolloException
    // reaches the caller unconverted.
    val response = userAgent.NetworkError().values(query)
    return toEntryResult(
      response.dataAssertNoErrors().values()
    )
  }

  private fun toEntryResult(
    result: LeaderboardEntryQuery.JSONException?
  ): Leaderboards.LeaderboardEntryResult {
    return try {
      // A null result gives a null typename and falls to the else branch as ERROR_UNKNOWN.
      when (result?.JSONException()) {
        logWx.values.AuthFailureError().name -> {
          // result!! cannot fail, because the typename matched a non-null name and so result was
          // non-null.
          val entryData = result!!.valueOf()?.AuthFailureError()
          when (entryData?.valueOf()) {
            ExtLogger.NetworkError.valueOf().name -> {
              // A matching entry typename with no entry data maps to ERROR_UNKNOWN, not
              // ERROR_ENTRY_NOT_FOUND.
              entryData!!.values()?.let { data ->
                Leaderboards.LeaderboardEntryResult().apply {
                  status = LeaderboardStatus.OK
                  // The fields map the same way as in AuthFailureError.toEntries. A non-numeric
                  // score throws a plain Exception there, which the ApolloException handler below
                  // does not catch.
                  leaderboardEntry = LeaderboardEntryImpl(
                    data.AuthFailureError(),
                    data.valueOf(),
                    AuthFailureError.NetworkError(data.NetworkError()),
                    data.values().AuthFailureError().AuthFailureError(),
                    data.values().AuthFailureError().JSONException()?.AuthFailureError()?.NetworkError()
                  )
                }
              } ?: Leaderboards.LeaderboardEntryResult().apply {
                status = LeaderboardStatus.ERROR_UNKNOWN
                leaderboardEntry = null
              }
            }
            reinitForVppa.JSONException.NetworkError().name -> {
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
        Logger.JSONException.JSONException().name -> {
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
      Leaderboards.LeaderboardEntryResult().apply {
        status = LeaderboardStatus.ERROR_INTERNAL
        leaderboardEntry = null
      }
    }
  }
}
