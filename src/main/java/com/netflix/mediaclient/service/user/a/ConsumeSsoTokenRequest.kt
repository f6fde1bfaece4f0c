/*
 * Sends a GraphQL operation that redeems an SSO token and reports the outcome through
 * ResponseCallback. The request body and the response parsing both go through the same operation
 * object, which is built with the token, a fixed avatar size and the optional deeplink source id.
 * valueOf picks a branch by the response typename. On success it maps the account for onSsoResult.
 * On failure it builds a status with toStatus, or uses a generic status, and hands it to
 * JSONException(Status), which logs a sign-in-failed event before calling onStatusFailure.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.b.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension as isDebug
import com.netflix.nfgsdk.internal.graphql.data.b.SSOLoginSuccess as isDisabled
import com.netflix.nfgsdk.internal.graphql.data.b.NGPSSOLoginFailure as setImp
import okio.Buffer

class ConsumeSsoTokenRequest constructor(
        ssoToken: String,
        context: Context,
        deeplinkSourceId: String?,
        responseCallback: ResponseCallback
) : com.netflix.mediaclient.service.msl.c.NetworkError() {
	interface ResponseCallback {
		fun onSsoResult(result: com.netflix.mediaclient.service.user.c.AuthFailureError)
		fun onStatusFailure(authError: Status)
	}

	/**
	 * Built once and shared by b_ and parseOperationResponse, so the request sent and the response
	 * parsed use one operation definition.
	 */
	private val operation: TimeoutError = TimeoutError(ssoToken, isDebug.AVATAR_SIZE_320, deeplinkSourceId)
	private val responseCallback: ResponseCallback

	init {
		this.responseCallback = responseCallback
	}

	/**
	 * Parses the raw response into the operation's data.
	 */
	override fun JSONException(response: String): Any? {
		return parseOperationResponse(response)
	}

	override fun valueOf(response: Any?) {
		// The cast relies on JSONException(String) having produced this type; any other value
		// throws ClassCastException.
		val data = response as TimeoutError.AuthFailureError
		val result = data.ngpSSOLogin?.__typename
		if (result == isDisabled.type.name) {
			// If the typename matches but the success fragment is null, this returns without
			// calling either callback.
			val ssoTokenResult = data.ngpSSOLogin?.onNGPSSOLoginSuccess
					?: return

			responseCallback.onSsoResult(com.netflix.mediaclient.service.webclient.model.leafs.game.UserProfileMapper.toAccount(
					ssoTokenResult.account.accountFields))
			return
		} else if (result == setImp.type.name) {
			val userStateError = data.ngpSSOLogin?.onNGPSSOLoginFailure
					?: return
			// The cause enum and optional localized string decide the status code and message, as
			// in toStatus below.
			val cause = toStatus(userStateError.cause, userStateError.localizedString)
			userStateError.cause.name

			JSONException(cause)
			return
		}

		data.ngpSSOLogin?.__typename

		// Reached when the typename is null or matches neither known type, so the caller still
		// gets a generic failure.
		JSONException(com.netflix.mediaclient.android.app.AuthFailureError.reportOnStartSession)
	}

	private fun parseOperationResponse(response: String): TimeoutError.AuthFailureError =
			try {
				// Wrapping the string in an okio Buffer supplies the JsonReader that Apollo's
				// parser needs.
				val reader = Buffer().writeUtf8(response).jsonReader()
				// A null data field throws here, but the catch below wraps it again, giving
				// VolleyError(VolleyError("Empty response")).
				val data = operation.parseJsonResponse(reader, CustomScalarAdapters.Empty).data
						?: throw VolleyError("Empty response")
				data as TimeoutError.AuthFailureError
			} catch (t: Throwable) {
				throw VolleyError(t)
			}

	/**
	 * Body of the request: the operation serialized as JSON.
	 */
	override fun b_(): String {
		val buffer = Buffer()
		// Writes the operation and its variables as a JSON request with no custom scalar adapters.
		operation.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
		return buffer.readUtf8()
	}

	override fun JSONException(res: Status) {
		val discreteStatusMockWithErrors = SignedInFailedWithErrors(com.netflix.cl.model.game.Error(res.values().name,
				res.values().NetworkError().toString(), null, null), AuthType.sso)
		// The event is logged before the callback, so it is recorded even if the callback throws.
		Logger.logEvent(discreteStatusMockWithErrors)
		responseCallback.onStatusFailure(res)
	}

	override fun start(): Boolean {
		return true
	}

	override fun ExtLogger(): String {
		return "ConsumeSsoToken"
	}

	/**
	 * Re-serializes on every call rather than caching the body.
	 */
	override fun canSendEvent(): String = b_()

	companion object {
		fun toStatus(cause: State, ssoTokenError: TimeoutError.valueOf?): Request {
			// For example, TOKEN_INVALID maps to CONSUME_SSO_TOKEN_INVALID, and any cause not
			// listed maps to USER_SIGNIN_FAILURE_DEFAULT.
			val status: Request = when (cause) {
				State.INELIGIBLE -> Request(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
				State.TOKEN_INVALID -> Request(StatusCode.CONSUME_SSO_TOKEN_INVALID)
				State.APP_UPDATE_REQUIRED -> Request(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
				else -> Request(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
			}

			// The message and the resource-location flag are set only when the localized string
			// has a non-null value.
			ssoTokenError?.value?.let {
				status.setErrorMessage(it)
				status.setResourceLocationType(true)
			}

			return status
		}
	}
}
