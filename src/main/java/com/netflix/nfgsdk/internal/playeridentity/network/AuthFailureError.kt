/*
 * Looks up public player identities for a list of ids through a GraphQL query and turns the reply
 * into a GetPlayerIdentitiesResult. The query is built once, in the constructor, and
 * getPlayerIdentities (also reachable as NetworkError) runs it through the user agent. Each
 * returned entry is then mapped by its typename to a PlayerIdentityResult keyed by user id. An
 * ApolloException raised while reading the reply becomes a network or limit-exceeded status, using
 * the first server error when the reply carries one.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity.GetPlayerIdentitiesResult
import com.netflix.android.api.player.NetflixPlayerIdentity.PlayerIdentityResult
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.NGPPublicUserNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPPublicUser
import com.netflix.nfgsdk.internal.graphql.data.b.NGPPublicUserLookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery as logV
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityValues as values

class AuthFailureError(
  private val userAgent: UserAgent,
  ids: List<String>,
) {
  /**
   * Duplicate ids are dropped before the query is built, so ["a", "b", "a"] asks the server about
   * ["a", "b"] once each.
   */
  private val query = logV(ids.distinct())

  suspend fun getPlayerIdentities(): GetPlayerIdentitiesResult {
    // The response is assigned before the try block so the catch block can still read its errors
    // list; an exception from the request call itself is not caught here and reaches the caller.
    lateinit var response: ApolloResponse<logV.Data>
    val result = GetPlayerIdentitiesResult()
    userAgent.NetworkError().values(query).let {
      response = it
    }
    try {
      val updatedIdentities: MutableMap<String, PlayerIdentityResult> = mutableMapOf()
      // A null user list gives ERROR_UNKNOWN with the empty-response description, while an empty
      // list gives OK with an empty identities map.
      response.dataAssertNoErrors.ngpPublicUsers?.let { serverErrors ->
        // Each entry is dispatched on its GraphQL typename.
        for (serverError in serverErrors) {
          when (serverError.__typename) {
            NGPPublicUser.type.name -> {
              serverError.onNGPPublicUser!!.let {
                // A user with no full handle is still reported, with status UNAVAILABLE, instead
                // of being left out of the map.
                val identityObject = it.publicIdentity?.handle?.fullHandle
                identityObject?.let { jsonObject ->
                  val playerIdentity: PlayerIdentity = values(it.id, jsonObject)
                  // Results are keyed by id, so a later entry for the same id replaces an earlier
                  // one.
                  updatedIdentities[it.id] = PlayerIdentityResult().apply {
                    this.playerIdentity = playerIdentity
                    this.status = PlayerIdentityStatus.OK
                  }
                } ?: run {
                  updatedIdentities[it.id] = PlayerIdentityResult().apply {
                    this.status = PlayerIdentityStatus.UNAVAILABLE
                  }
                }
              }
            }
            // Not-found entries are keyed by userId, and ids whose entries carry any other
            // typename are simply absent from the map.
            NGPPublicUserNotFoundError.type.name -> {
              serverError.onNGPPublicUserNotFoundError!!.let {
                updatedIdentities[it.userId] = PlayerIdentityResult().apply {
                  this.status = PlayerIdentityStatus.NOT_FOUND
                }
              }
            }
            NGPPublicUserLookupError.type.name -> {
              serverError.onNGPPublicUserLookupError!!.let {
                updatedIdentities[it.userId] = PlayerIdentityResult().apply {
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
          // Only the reason INPUT_EXCEEDED_SIZE_LIMIT on the first server error maps to
          // ERROR_LIMIT_EXCEEDED; any other or missing reason stays ERROR_NETWORK.
          status =
            if (reason == "INPUT_EXCEEDED_SIZE_LIMIT") {
              RequestStatus.ERROR_LIMIT_EXCEEDED
            } else {
              RequestStatus.ERROR_NETWORK
            }
          // The server message replaces the exception message set above and may be null.
          description = response.errors?.get(0)?.message
        }
      }
    }

    return result
  }

  /**
   * Delegates straight to getPlayerIdentities, so both calls give the same result.
   */
  suspend fun NetworkError() = getPlayerIdentities()

  companion object
}
