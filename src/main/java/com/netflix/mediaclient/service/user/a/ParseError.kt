/*
 * Fetches account data through the network base class, using a logD GraphQL request that asks for
 * the AVATAR_SIZE_320 dimension. The reply is parsed by the same request, and
 * UserProfileMapper.toAccount maps its account fields into a user.c.AuthFailureError.
 * valueOf(accountInfo) then hands that object to the values callback with a success status.
 * Failures are logged as ErrorOccurred events of type identity and reported with a null result.
 * Unlike the profile-switch callback, this callback takes the result first and the status second.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension as isDebug
import com.netflix.nfgsdk.internal.graphql.data.logD

import okio.Buffer

class ParseError(private val responseCallback: values) :
    com.netflix.mediaclient.service.msl.c.NetworkError() {

    interface values {
        fun values(
            result: com.netflix.mediaclient.service.user.c.AuthFailureError?,
            status: Status?
        )
    }

    /**
     * Built once in init and reused both to compose the request body and to parse the reply.
     */
    private val request: logD

    init {
        request = logD(isDebug.AVATAR_SIZE_320)
    }

    override fun JSONException(dataPayload: String): Any {
        return parseJsonResponse(dataPayload)
    }

    @Throws(VolleyError::class)
    override fun valueOf(actualMslPayload: com.netflix.msl.client.values): com.netflix.mediaclient.service.user.c.AuthFailureError {
        // Narrows the base result to an account. A null from super throws NullPointerException,
        // and any other type throws ClassCastException.
        return super.valueOf(actualMslPayload)!! as com.netflix.mediaclient.service.user.c.AuthFailureError
    }

    override fun valueOf(accountInfo: Any?) {
        // The cast is to a nullable type, so a null account is passed on together with the success
        // status.
        responseCallback.values(
            accountInfo as com.netflix.mediaclient.service.user.c.AuthFailureError?,
            com.netflix.mediaclient.android.app.AuthFailureError.values
        )
    }

    override fun ParseError(): Any {
        return com.netflix.mediaclient.net.JSONException.REFRESH_ACCOUNT
    }

    @Throws(VolleyError::class)
    private fun parseJsonResponse(json: String):
            com.netflix.mediaclient.service.user.c.AuthFailureError {
        try {
            val jsonReader = Buffer().writeUtf8(json).jsonReader()
            val response: ApolloResponse<logD.Data> =
                request.parseJsonResponse(
                    jsonReader,
                    CustomScalarAdapters.Empty
                )

            // The return inside let leaves the function on success, so the elvis throw runs only
            // when data or account is null. That throw is caught below and wrapped in a new
            // VolleyError like any other failure.
            response.data?.account?.let {
                return com.netflix.mediaclient.service.webclient.model.leafs.game.UserProfileMapper.toAccount(
                    it.accountFields
                )
            }?: throw VolleyError("Empty response")
        } catch (t: Throwable) {
            throw VolleyError(t)
        }
    }

    override fun JSONException(status: Status) {
        // Logs first, then gives the callback a null result along with the failing status.
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity, com.netflix.cl.model.game.Error(
                    status.values().name,
                    "${status.values().NetworkError()}", null, null
                )
            )
        )
        responseCallback.values(null, status)
    }

    override fun b_(): String {
        val buffer = Buffer()
        request.composeJsonRequest(
            BufferedSinkJsonWriter(buffer),
            CustomScalarAdapters.Empty
        )
        // Returns the composed JSON as is, without the msl.c.NoConnectionError.values step used by
        // the profile-switch and SSO-renew requests.
        return buffer.readUtf8()
    }

    override fun canSendEvent(): String = b_()

    override fun ExtLogger(): String {
        return "FetchAccountDataMSLRequest"
    }
}
