/*
 * Turns GraphQL leaderboard data into leaderboard results and statuses. Page requests come in
 * through valueOf and player-centric server errors through JSONException. Both check the
 * leaderboard's typename in resolveByTypename, inside the ApolloException guard of resolveSafely,
 * and they run their page-building callback only when that typename is NGPLeaderboard. toResult
 * copies the cursors and paging flags and passes the edges to toEntries, which keeps only
 * ExtLogger nodes. The two NetworkError overloads map exceptions to statuses and stat values to
 * longs.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.b.EventSender
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_EntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request
import com.netflix.nfgsdk.internal.leaderboard.b.AuthFailureError as LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.b.valueOf as LeaderboardPage
import com.netflix.nfgsdk.internal.leaderboard.b.values as LeaderboardResult
import com.netflix.mediaclient.b.valueOf as NfLog
import net.sqlcipher.database.SQLiteFullException

internal class AuthFailureError {

  companion object JSONException {

    // A full SQLCipher database is reported as an I/O error, anything else as a network error.
    fun NetworkError(exception: Throwable): LeaderboardStatus {
      var status = LeaderboardStatus.ERROR_NETWORK
      if (exception is SQLiteFullException) {
        status = LeaderboardStatus.ERROR_IO
      }
      return status
    }

    // Reads the first argument as a long; anything that is not a number is rejected.
    fun NetworkError(vararg any: Any): Long {
      // With no arguments, first() throws NoSuchElementException, and any arguments after the
      // first are ignored. For example, an Int 42 gives 42L, and a Double 3.9 gives 3 because
      // toLong truncates.
      val arg = any.first()
      return when (arg) {
        is Number -> arg.toLong()
        else -> throw Exception("not a number")
      }
    }

    // The name the leaderboard service maps its failures by.
    val errorMapper get() = this
    /**
     * Delegates to the Throwable overload. A SQLiteFullException gives ERROR_IO, while an
     * IOException or any other exception gives ERROR_NETWORK.
     */
    fun toStatus(exception: Throwable) = NetworkError(exception)

    /**
     * entityName is the leaderboard's typename. The lambda is deferred, so the request is
     * converted only when resolveByTypename picks the NGPLeaderboard branch.
     */
    fun valueOf(entityName: String?, request: Request?): LeaderboardResult {
      return resolveSafely(entityName) {
        toResult(request)
      }
    }

    /**
     * Goes through the same leaderboard typename gate and then resolves the error by the error's
     * own typename.
     */
    fun JSONException(entityName: String?, error: ServerError.PlayerCentricEntries?): LeaderboardResult {
      return resolveSafely(entityName) {
        resolveServerError(error)
      }
    }

    private fun resolveServerError(serverError: ServerError.PlayerCentricEntries?): LeaderboardResult {
      // A null error falls to the else branch, which logs "Unknown typename: null" and gives
      // ERROR_UNKNOWN. A matched name means serverError is non-null, so the !! on the next line
      // cannot fail.
      return when (serverError?.__typename) {
        EventSender.type.name -> toResult(serverError!!.leaderboardEntries)
        NGPLeaderboard_EntryNotFoundError.type.name -> LeaderboardResult(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
        else -> {
          NfLog.AuthFailureError("nf_leaderboard_utils", "Unknown typename: " + serverError?.__typename)
          LeaderboardResult(LeaderboardStatus.ERROR_UNKNOWN)
        }
      }
    }

    private fun resolveSafely(
      entityName: String?,
      callback: () -> LeaderboardResult
    ): LeaderboardResult {
      // Only ApolloException is caught here and mapped to ERROR_INTERNAL. Other exceptions
      // propagate to the caller, such as the one the vararg NetworkError throws for a non-numeric
      // stat value.
      return try {
        // apply logs the result and returns it unchanged.
        resolveByTypename(entityName, callback).apply {
          NfLog.AuthFailureError("nf_leaderboard_utils", "result %s", this)
        }
      } catch (exc: ApolloException) {
        NfLog.AuthFailureError("nf_leaderboard_utils", "ApolloException " + exc.localizedMessage)
        LeaderboardResult(LeaderboardStatus.ERROR_INTERNAL)
      }
    }

    private fun resolveByTypename(
      type: String?,
      callback: () -> LeaderboardResult
    ): LeaderboardResult {
      // The Logger typename gives ERROR_UNKNOWN_LEADERBOARD, and a null or unrecognised type is
      // logged and gives ERROR_UNKNOWN. In neither case is the callback invoked.
      return when (type) {
        NGPLeaderboard.type.name -> callback.invoke()
        Logger.type.name -> {
          LeaderboardResult(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
        }
        else -> {
          NfLog.AuthFailureError("nf_leaderboard_utils", "Unknown typename: $type")
          LeaderboardResult(LeaderboardStatus.ERROR_UNKNOWN)
        }
      }
    }

    private fun toResult(request: Request?): LeaderboardResult {
      // Missing page info gives null cursors and false flags. For example, a null request yields
      // OK with both cursors null, both flags false and an empty entry list.
      val header = request?.pageInfo?.pageInfo
      val result = LeaderboardResult(
        LeaderboardStatus.OK,
        LeaderboardPage(
          header?.startCursor,
          header?.endCursor,
          header?.hasNextPage ?: false,
          header?.hasPreviousPage ?: false,
          toEntries(request?.edges)
        )
      )
      return result
    }

    private fun toEntries(entries: List<Request.Edge>?): List<LeaderboardEntry> {
      // mapNotNull drops edges whose node typename is not ExtLogger, and null edges give an empty
      // list. The handle is null when the public identity or its handle is absent.
      return entries?.mapNotNull {
        if (it.node.__typename != ExtLogger.type.name) return@mapNotNull null
        val entry = it.node.leaderboardEntry
        LeaderboardEntryImpl(
          entry.position,
          entry.rank,
          NetworkError(entry.statValue),
          entry.player.publicUser.id,
          entry.player.publicUser.publicIdentity?.handle?.fullHandle
        )
      } ?: emptyList()
    }
  }
}
