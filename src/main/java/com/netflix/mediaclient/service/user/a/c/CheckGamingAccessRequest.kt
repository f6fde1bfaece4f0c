/*
 * Builds and sends a GraphQL mutation that checks a player's gaming access, then hands the parsed
 * result or the failure to a callback. The constructor escapes the play token, gamer access token
 * and locale and puts them into the query text. The request body is what NoConnectionError.values
 * makes of that query, and canSendEvent returns it. JSONException(String) turns the response text
 * into a GamingAccessResponse, and valueOf passes that object on to responseCallback.
 * JSONException(Status) logs the error before it forwards the status to the same callback.
 */
package com.netflix.mediaclient.service.user.a.c

import com.google.gson.JsonSyntaxException
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.Error
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.JSONException
import com.netflix.mediaclient.service.msl.c.NetworkError
import com.netflix.mediaclient.service.msl.c.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.nfgsdk.internal.PlatformClientContext

class CheckGamingAccessRequest(
    private val responseCallback: com.netflix.nfgsdk.internal.h.NetworkError,
    ngpToken: String,
    gamerAccessToken: String?,
    locale: String?,
    private val gameAppContext: PlatformClientContext
) : NetworkError() {

    private val body: String

    init {
        // All three values go through the same escaping, because each one is placed inside a
        // quoted literal in the query below.
        val ngpTokenString = escapeGraphQlString(ngpToken)
        // A null gamerAccessToken is sent as an empty string. A null locale is also sent as an
        // empty string.
        val gamerAccessTokenString = escapeGraphQlString(if (gamerAccessToken != null) gamerAccessToken else "")
        val localeString = escapeGraphQlString(if (locale != null) locale else "")
        val query = """
mutation NgpCheckAccess {
  ngpCheckAccess(ngpPlayToken: "$ngpTokenString", gamerAccessToken: "${gamerAccessTokenString}") {
    ... on NGPAccess {
      renewedAccessToken {
        token
      }
      limits {
        ... on NGPLimits {
          ngpToken
        }
        ... on NGPLimitsExceededError {
          reason,
          localizedString {
            value(locale:"$localeString")
          }
        }
      }
    }
    ... on NGPAccessDeniedError {
      action,
      localizedString {
           value(locale:"$localeString")
      }
    }
  }
}
"""
        // The body is built once here and is never rebuilt, so the query holds the tokens that
        // were passed when the request was made.
        body = NoConnectionError.values(query)
    }

    // Escapes backslashes and quotes so a value stays inside its GraphQL string literal
    private fun escapeGraphQlString(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

    override fun JSONException(response: String) = response.toGamingAccessResponse()

    override fun valueOf(response: Any) {
        // The cast expects the object produced by JSONException(String) above.
        responseCallback.valueOf(response as GamingAccessResponse)
    }

    @Throws(VolleyError::class)
    private fun String.toGamingAccessResponse(): GamingAccessResponse {
        try {
            return GamingAccessResponse(this, gameAppContext)
        } catch (e: JsonSyntaxException) {
            // A parse failure is wrapped in a VolleyError, which is the exception the @Throws
            // contract declares, so bad JSON surfaces as a request error.
            throw VolleyError(e)
        }
    }

    override fun JSONException(statusCode: Status) {
        // The ErrorOccurred event takes its name and its second field from statusCode.values().
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                Error(statusCode.values().name, statusCode.values().NetworkError().toString(), null, null)
            )
        )
        responseCallback.NetworkError(statusCode)
    }

    override fun ParseError() = JSONException.SESSION

    override fun ExtLogger() = "CheckGamingAccessRequest"

    override fun canSendEvent() = body
}
