package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity.GetPlayerIdentitiesResult
import com.netflix.android.api.player.NetflixPlayerIdentity.PlayerIdentityResult
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.b.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.b.snapshot
import com.netflix.nfgsdk.internal.graphql.data.logV
import com.netflix.nfgsdk.internal.playeridentity.values

class AuthFailureError(
  private val userAgent: UserAgent,
  ids: List<String>,
) {
  /**
   * Duplicate ids are dropped before the query is built, so each id is requested once and maps to
   * one result entry.
   */
  private val query = logV(ids.distinct())

  suspend fun getPlayerIdentities(): GetPlayerIdentitiesResult {
    // Assigned outside the try so the catch block can still read the GraphQL errors from this
    // response.
    lateinit var response: ApolloResponse<logV.NetworkError>
    val result = GetPlayerIdentitiesResult()
    userAgent.NetworkError().values(query).let {
      response = it
    }
    try {
      val updatedIdentities: MutableMap<String, PlayerIdentityResult> = mutableMapOf()
      // dataAssertNoErrors throws ApolloException when the response carries errors or no data; a
      // null list here gives ERROR_UNKNOWN instead.
      response.dataAssertNoErrors().JSONException()?.let { serverErrors ->
        // Each entry is dispatched on its GraphQL typename.
        for (serverError in serverErrors) {
          // Entries with any other typename are skipped, so their ids are absent from identities
          // rather than marked with a status.
          when (serverError.NetworkError()) {
            setEventSender.NetworkError.JSONException().name -> {
              serverError.values()!!.let {
                val identityObject = it.AuthFailureError()?.valueOf()?.JSONException()
                // A matched entry with no identity object is reported as UNAVAILABLE, not
                // NOT_FOUND.
                identityObject?.let { jsonObject ->
                  val playerIdentity: PlayerIdentity = values(it.valueOf(), jsonObject)
                  // Keyed by id, so a later entry for the same id replaces an earlier one.
                  updatedIdentities[it.valueOf()] = PlayerIdentityResult().apply {
                    this.playerIdentity = playerIdentity
                    this.status = PlayerIdentityStatus.OK
                  }
                } ?: run {
                  updatedIdentities[it.valueOf()] = PlayerIdentityResult().apply {
                    this.status = PlayerIdentityStatus.UNAVAILABLE
                  }
                }
              }
            }
            addPendingContexts.AuthFailureError.AuthFailureError().name -> {
              serverError.AuthFailureError()!!.let {
                updatedIdentities[it.NetworkError()] = PlayerIdentityResult().apply {
                  this.status = PlayerIdentityStatus.NOT_FOUND
                }
              }
            }
            snapshot.valueOf.valueOf().name -> {
              serverError.valueOf()!!.let {
                updatedIdentities[it.values()] = PlayerIdentityResult().apply {
                  this.status = PlayerIdentityStatus.UNAVAILABLE
                }
              }
            }
            else -> Unit
          }
        }
        result.apply {
          status = RequestStatus.OK
          identities = updatedIdentities
        }
      } ?: result.apply {
        status = RequestStatus.ERROR_UNKNOWN
        description = "Empty response from server"
      }
    } catch (e: ApolloException) {
      result.apply {
        status = RequestStatus.ERROR_NETWORK
        description = e.localizedMessage

        // Prefer the first server error over the exception message.
        if (response.errors?.isNotEmpty() == true) {
          val errorServerMessage = response.errors?.get(0)
          val reason = errorServerMessage?.extensions?.get("reason")
          // Only the first error's "reason" extension is checked; any other value keeps
          // ERROR_NETWORK.
          status =
            if (reason == "INPUT_EXCEEDED_SIZE_LIMIT") {
              RequestStatus.ERROR_LIMIT_EXCEEDED
            } else {
              RequestStatus.ERROR_NETWORK
            }
          // Replaces the exception message and may be null if the first error has no message.
          description = response.errors?.get(0)?.message
        }
      }
    }

    return result
  }

  companion object
}
