/*
 * Sends a fixed CreateSSOToken mutation and passes the resulting token string, or a failure
 * status, to ResponseCallback. The query is built once in init and returned by canSendEvent. A
 * response that cannot be parsed becomes null, and valueOf treats that, like a missing token, as a
 * failure.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse

class CreateSsoTokenRequest constructor(responseCallback: ResponseCallback) : com.netflix.mediaclient.service.msl.c.NetworkError() {
	companion object

	interface ResponseCallback {
		fun onSsoToken(ssoToken: String)
		fun onStatusFailure(status: Status)
	}

	private val responseCallback: ResponseCallback
	private val query: String

	init {
		this.responseCallback = responseCallback
		// Computed at construction, so every canSendEvent call returns the same string.
		query = com.netflix.mediaclient.service.msl.c.NoConnectionError.values("""
mutation CreateSSOToken {
  createSSOToken
}
""")
	}

	/**
	 * Parses the raw response; returns null when it can't be parsed.
	 */
	override fun JSONException(response: String): Any? {
		return parseCreateSsoTokenResponse(response)
	}

	override fun valueOf(response: Any?) {
		// Safe calls make a null response or a null at any level yield a null token, which leads
		// to the failure path.
		var ssoToken = (response as CreateSSOTokenResponse?)?.valueOf?.data?.createSSOToken
		if (ssoToken != null) {
			responseCallback.onSsoToken(ssoToken)
			return
		}

		// Unlike JSONException(Status?), this path logs no sign-in-failed event.
		responseCallback.onStatusFailure(com.netflix.mediaclient.android.app.AuthFailureError.dumpEvent)
	}

	/**
	 * GraphQL query of the request.
	 */
	override fun canSendEvent(): String {
		return query
	}

	private fun parseCreateSsoTokenResponse(response: String): CreateSSOTokenResponse? =
			try {
				CreateSSOTokenResponse(response)
			} catch (t: Throwable) {
				// Any parse exception is swallowed, leaving valueOf to report the failure.
				null
			}

	override fun JSONException(status: Status?) {
		// A null status falls back to dumpEvent, so the log and the callback always get a non-null
		// status.
		val cause = status ?: com.netflix.mediaclient.android.app.AuthFailureError.dumpEvent
		val discreteStatusMockWithErrors = SignedInFailedWithErrors(com.netflix.cl.model.game.Error(cause.values().name,
				cause.values().NetworkError().toString(), null, null), AuthType.sso)

		Logger.logEvent(discreteStatusMockWithErrors)
		responseCallback.onStatusFailure(cause)
	}

	override fun ExtLogger(): String {
		return "CreateSSOTokenRequest"
	}
}
