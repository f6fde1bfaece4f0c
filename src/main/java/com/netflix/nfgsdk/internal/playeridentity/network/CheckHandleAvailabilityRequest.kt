/*
 * Asks the server whether a handle is available and reduces the GraphQL reply to a valueOf status
 * plus an optional alert. The reply's typename selects the outcome: ContextType means Ok, Data
 * means UnavailableError with the server's alert fields, and anything else, including a null
 * reply, means Unknown. An ApolloException while reading the reply becomes ServerInternalError or
 * NetworkError, depending on the first server error.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.ContextType
import com.netflix.nfgsdk.internal.graphql.data.b.Data
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery as logIx
import com.netflix.nfgsdk.internal.playeridentity.valueOf

internal class CheckHandleAvailabilityRequest(
  private val userAgent: UserAgent,
  private val handle: String
) {

  /**
   * Each call builds a new query and sends a new request, so results are never reused between
   * calls.
   */
  suspend fun checkAvailability(): Result {
    val query = logIx(handle)
    var response = userAgent.NetworkError().values(query)
    try {
      val reply = response.dataAssertNoErrors.upiHandleAvailability
      return when (reply?.__typename) {
        ContextType.type.name -> {
          Result(
            valueOf.Ok,
            null
          )
        }
        Data.type.name -> {
          Result(
            valueOf.UnavailableError,
            reply?.onUPIHandleUnavailableError?.alert?.alertFields
          )
        }
        else -> {
          return Result(
            valueOf.Unknown,
            null
          )
        }
      }
    } catch (e: ApolloException) {
      return Result(
        status = valueOf.NetworkError.run {
          // Only a first error whose errorType extension equals INTERNAL yields
          // ServerInternalError; a null or empty errors list, or any other type, yields
          // NetworkError.
          response.errors?.let {
            if (it.isNotEmpty()) {
              val code = it[0].extensions?.get("errorType")
              if (code == "INTERNAL") {
                valueOf.ServerInternalError
              } else {
                valueOf.NetworkError
              }
            } else {
              valueOf.NetworkError
            }
          } ?: valueOf.NetworkError
        },
        null
      )
    }
  }

  /**
   * alert is set only in the UnavailableError case and is null for every other status.
   */
  data class Result(val status: valueOf, val alert: AlertFields?)

  companion object
}
