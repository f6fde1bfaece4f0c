/*
 * Renews an SSO token with a GraphQL mutation written out as a string, with the token embedded
 * when the object is built. The reply text is parsed into RenewSSOTokenResponse, and valueOf
 * routes the result. A renewed token goes to values(ssoToken), a not-renewed reason becomes a
 * Status and goes to valueOf(status), and anything else gets a fixed fallback status. Transport
 * failures log a SignedInFailedWithErrors event with AuthType.sso and end at the same
 * valueOf(status) callback.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse

class ServerError(ssoToken: String, private val responseCallback: values) :
    com.netflix.mediaclient.service.msl.c.NetworkError() {

    interface values {
        fun values(ssoToken: String)
        fun valueOf(status: Status)
    }

    private val query: String

    init {
        // Escape the token so it stays inside the GraphQL string literal
        val escapedToken = ssoToken.replace("\\", "\\\\").replace("\"", "\\\"")
        val plainJson = """
mutation RenewSSOToken {
  renewSSOToken(ssoToken: "$escapedToken") {
    ...on SSOTokenRenewed{
      ssoToken
    }
    ...on SSOTokenNotRenewed {
      reason
    }
  }
}
"""
        // The query is built once here, and every canSendEvent call returns it unchanged.
        query = com.netflix.mediaclient.service.msl.c.NoConnectionError.values(plainJson)
    }

    override fun JSONException(dataPayload: String): RenewSSOTokenResponse? {
        return parseRenewResponse(dataPayload)
    }

    override fun ExtLogger(): String {
        return "RenewSSOTokenRequest"
    }

    override fun valueOf(response: Any?) {
        // The cast allows null, so a missing parse result reaches the fallback status instead of
        // throwing.
        val response = response as RenewSSOTokenResponse?
        val token = response?.valueOf?.data?.renewSSOToken?.ssoToken
        if (token != null) {
            "SSO token renewed $token"
            responseCallback.values(token)
            return
        }

        // Reached only when no token came back. The reason is mapped to a Status through
        // `Request$ResourceLocationType`.JSONException.
        val stats =
            response?.valueOf?.data?.renewSSOToken?.reason?.let { `Request$ResourceLocationType`.JSONException(it) }
        if (stats != null) {
            "Failure stats=$stats"
            responseCallback.valueOf(stats)
        } else {
            // Used when the response, its data or its reason is missing, or when the mapping
            // yields null.
            responseCallback.valueOf(com.netflix.mediaclient.android.app.AuthFailureError.reportOnDiscreteEvent)
        }
    }

    override fun canSendEvent(): String? {
        return query
    }

    private fun parseRenewResponse(s: String): RenewSSOTokenResponse? {
        return try {
            RenewSSOTokenResponse(s)
        } catch (throwable: Throwable) {
            // Any exception from the constructor becomes null. valueOf handles that null like a
            // reply with neither token nor reason.
            null
        }
    }

    override fun JSONException(status: Status?) {
        // A null status is replaced by the same fallback that valueOf uses, so the log event and
        // the callback always receive a non-null status.
        val finalStatus: Status =
            if (status == null) com.netflix.mediaclient.android.app.AuthFailureError.reportOnDiscreteEvent else status

        Logger.logEvent(
            SignedInFailedWithErrors(
                com.netflix.cl.model.game.Error(
                    finalStatus.values().name,
                    "${finalStatus.values().NetworkError()}", null, null
                ), AuthType.sso
            )
        )
        responseCallback.valueOf(finalStatus)
    }
}
