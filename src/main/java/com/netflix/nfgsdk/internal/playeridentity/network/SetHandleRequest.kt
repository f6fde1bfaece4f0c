/*
 * Submits a mutation that sets the given handle and reduces the GraphQL reply to a status, the
 * resulting handle and an optional alert. The reply's typename picks the case: Exclusive is
 * success and carries the handle. The moderation, unavailable and validation error types each
 * carry their alert fields, and anything else is Unknown. An ApolloException while reading the
 * reply is mapped the same way as in CheckHandleAvailabilityRequest, using the errorType of the
 * first server error.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.Data
import com.netflix.nfgsdk.internal.graphql.data.b.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.b.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.logVDump
import com.netflix.nfgsdk.internal.playeridentity.valueOf

internal class SetHandleRequest(
  private val userAgent: UserAgent,
  private val handle: String
) {

  /**
   * handle is filled only on Ok, and alert only for the moderation, unavailable and validation
   * errors.
   */
  data class Result(
    val status: valueOf,
    val handle: logVDump.Handle?,
    val alert: AlertFields?
  )

  suspend fun setHandle(): Result {
    val mutation = logVDump(handle)
    /**
     * The response is kept outside the try block so the catch block can read its errors; an
     * exception from this call itself propagates to the caller.
     */
    var response = userAgent.NetworkError().NetworkError(mutation)
    try {
      val reply = response.dataAssertNoErrors.upiSetHandle
      // A null reply has a null typename and falls through to Unknown.
      return when (reply?.__typename) {
        Exclusive.type.name -> {
          Result(
            valueOf.Ok,
            reply?.onUPISetHandleSuccess?.handle,
            null
          )
        }
        UPIHandleModerationError.type.name -> Result(
          valueOf.ModerationError,
          null,
          reply?.onUPIHandleModerationError?.alert?.alertFields
        )
        Data.type.name -> Result(
          valueOf.UnavailableError,
          null,
          reply?.onUPIHandleUnavailableError?.alert?.alertFields
        )
        JsonSerializer.type.name -> Result(
          valueOf.ValidationError,
          null,
          reply?.onUPIHandleValidationError?.alert?.alertFields
        )
        else -> {
          Result(
            valueOf.Unknown,
            null,
            null
          )
        }
      }
    } catch (e: ApolloException) {
      return Result(
        status = valueOf.NetworkError.run {
          // For example, a first error whose extensions hold errorType INTERNAL gives
          // ServerInternalError, while a missing extension, any other value or no errors at all
          // gives NetworkError.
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
        null,
        null
      )
    }
  }

  companion object
}
