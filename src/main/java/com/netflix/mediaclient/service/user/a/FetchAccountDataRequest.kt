/*
 * Builds a GraphQL login mutation from LoginParams, serializes it for sending, parses the JSON
 * reply and reports the outcome through a Callback. One operationRequest, made at construction,
 * composes the body in b_ and parses the reply in JSONException(String); valueOf casts its
 * argument to the Request.Data that parse returns. valueOf branches on the __typename of ngpLogin.
 * A success converts the account fields and calls back with AuthFailureError.values, a failure
 * cause is mapped through the shared StatusMapper, and anything else gets a generic status.
 * Failure statuses pass through JSONException(Status), which logs a sign-in event before calling
 * back with null data.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.model.game.Error
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as Request
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials as TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension as isDebug
import com.netflix.nfgsdk.internal.graphql.data.b.LoginSuccess as logD
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause as logDx
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailure as logIx
import okio.Buffer

class FetchAccountDataRequest(
    loginParams: LoginParams,
    private val responseCallback: Callback)
    : com.netflix.mediaclient.service.msl.c.NetworkError() {

    interface Callback {

        /**
         * Called with the account data on success, or with null and the failure status.
         *
         * @param data account data, or null on failure.
         * @param status Status.
         */
        fun onResult(data: com.netflix.mediaclient.service.user.c.AuthFailureError?, status: Status)
    }

    /**
     * Built once per instance. presentIfNotNull turns null optional params into Optional.Absent,
     * so they are left out of the mutation rather than sent as null. A missing avatar dimension
     * falls back to the raw value of SIZE_320.
     */
    private val operationRequest = Request(
        TimeoutError(
            loginParams.JSONException(),
            loginParams.valueOf(),
            Optional.presentIfNotNull(loginParams.values())
        ),
        com.netflix.nfgsdk.internal.graphql.data.b.JSONException(
            Optional.presentIfNotNull(loginParams.AuthFailureError()),
            Optional.presentIfNotNull(loginParams.NoConnectionError()),
            Optional.presentIfNotNull(loginParams.NetworkError().toInt())
        ),
        isDebug.fromRawValue(loginParams.`Request$ResourceLocationType`()?.valueOf() ?: com.netflix.mediaclient.service.user.JSONException.SIZE_320.valueOf())
    )

    /**
     * Writes the mutation JSON into an in-memory okio Buffer with no custom scalar adapters, reads
     * it back as UTF-8 and hands the string to NoConnectionError.values.
     */
    override fun b_(): String = com.netflix.mediaclient.service.msl.c.NoConnectionError.values((Buffer().also { buffer ->
        operationRequest.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
    }).readUtf8())

    override fun JSONException(payload: String): Any {
        // Null data, as in a reply that carries only errors, raises VolleyError inside the try.
        // That error and any parse exception both leave as a StatusCodeError with
        // USER_SIGNIN_AUI_DGS_BAD_RESPONSE and the original message.
        return try {
            operationRequest.parseJsonResponse(
                Buffer().writeUtf8(payload).jsonReader(),
                CustomScalarAdapters.Empty
            ).data
                ?: throw VolleyError("Empty response")
        } catch (e: Throwable) {
            throw StatusCodeError(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, e.message)
        }
    }

    private class StatusMapper {
        /**
         * Each listed cause gets its own AuthFailureError status; any other cause value falls to
         * removeExclusiveContext.
         */
        private fun mapToStatus(dx: logDx): Status = when (dx) {
            logDx.INCORRECT_USER_LOGIN_ID -> AuthFailureError.shouldSample
            logDx.INCORRECT_PASSWORD -> AuthFailureError.removeIfExclusiveContext
            logDx.INACTIVE_SUBSCRIPTION -> AuthFailureError.addContext
            logDx.THROTTLING -> AuthFailureError.Logger
            logDx.INELIGIBLE -> AuthFailureError.logEvent
            logDx.APP_UPDATE_REQUIRED -> AuthFailureError.dumpExlusiveSessions
            logDx.INCORRECT_PHONE_NUMBER -> AuthFailureError.getSession
            logDx.UNKNOWN_ERROR -> AuthFailureError.removeContext
            else -> AuthFailureError.removeExclusiveContext
        }

        companion object {
            /**
             * Lets the outer class reach the private mapToStatus through a given mapper instance.
             */
            fun mapStatus(mapper: StatusMapper, dx: logDx): Status = mapper.mapToStatus(dx)
        }
    }

    companion object {

        /**
         * StatusMapper holds no state, so one instance is shared by every request.
         */
        private val statusMapper = StatusMapper()
    }

    override fun valueOf(data: Any?) {
        val payload = data as Request.Data
        // A null ngpLogin gives a null __typename and falls to the else branch.
        when (payload.ngpLogin?.__typename) {
            logD.type.name -> {
                // Login succeeded: hand over the account data.
                val errorItem = payload.ngpLogin?.onLoginSuccess ?: return
                responseCallback.onResult(
                    com.netflix.mediaclient.service.webclient.model.leafs.game.UserProfileMapper.toAccount(
                        errorItem.account.accountFields
                    ),
                    AuthFailureError.values
                )
            }
            logIx.type.name -> {
                // Login was rejected: report the mapped failure reason.
                val dataContainer = payload.ngpLogin?.onLoginFailure ?: return
                // Routing the mapped status through JSONException(Status) logs the failure before
                // the callback; for example, INCORRECT_PASSWORD reaches the callback as
                // removeIfExclusiveContext.
                val status = StatusMapper.mapStatus(statusMapper, dataContainer.cause)
                JSONException(status)
            }
            else -> {
                // An unrecognized or missing typename reports removeContext, the same status as
                // UNKNOWN_ERROR.
                JSONException(AuthFailureError.removeContext)
            }
        }
    }

    /**
     * Logs the failed sign-in and reports it to the callback.
     *
     * @param statusCode Status.
     */
    override fun JSONException(statusCode: Status) {
        // The event records the name from the status's values() and its NetworkError() value as a
        // string, tagged as a password sign-in.
        Logger.logEvent(
            SignedInFailedWithErrors(
                Error(statusCode.values().name, statusCode.values().NetworkError().toString(), null, null),
                AuthType.password))
        responseCallback.onResult(null, statusCode)
    }

    override fun ParseError(): Any = com.netflix.mediaclient.net.JSONException.LOGIN

    /**
     * Returns the same serialized body as b_.
     */
    override fun canSendEvent(): String = b_()

    override fun ExtLogger(): String = "FetchAccountDataMSLRequest"
}
