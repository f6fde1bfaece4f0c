/*
 * Requests the login configuration and the country list through a fixed GraphQL query, parses the
 * reply into NgpLoginConfigurationResponse and reports through a Callback. The configuration
 * covers the flow key, reCAPTCHA settings, login id and password length and pattern rules, and the
 * support phone number. The query text is built once per instance and returned by canSendEvent.
 * JSONException(String) parses the body, and valueOf, which casts its argument to that parsed
 * type, calls onResponse only when both the configuration and the countries are present. Error
 * statuses go through JSONException(Status), which logs a sign-in failure event before onError.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.model.game.Error
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError

class NgpLoginConfigRequest(context: Context, private val responseCallback: Callback) : com.netflix.mediaclient.service.msl.c.NetworkError() {

    /**
     * trimIndent strips the shared indentation, then the query is framed by newlines and passed to
     * NoConnectionError.values.
     */
    private val query = com.netflix.mediaclient.service.msl.c.NoConnectionError.values("\n" + """
            query {
              ngpLoginConfiguration {
                flowKey
                recaptchaConfiguration {
                  siteKey
                  timeoutMs
                }
                userLoginId {
                  minLength
                  maxLength
                  validationPattern
                }
                password {
                  minLength
                  maxLength
                  validationPattern
                }
                customerSupport {
                  phoneNumber
                }
              }
                countries {
                    phoneCodePrefix
                    code
                    name {
                        value
                    }
              }
            }
        """.trimIndent() + "\n")

    override fun canSendEvent() = query

    override fun JSONException(response: String): Any {
        return parseResponse(response)
    }

    interface Callback {

        /**
         * Called with the parsed login configuration.
         * @param response
         */
        fun onResponse(response: NgpLoginConfigurationResponse)

        /**
         * Called when the request fails or the response lacks required data.
         *
         * @param status of the request.
         */
        fun onError(status: Status)
    }

    companion object {
        private fun parseResponse(response: String): NgpLoginConfigurationResponse {
            // Any exception from the response constructor is rethrown as StatusCodeError with
            // NGP_LOGIN_CONFIG_BAD_RESPONSE and the original message.
            return try {
                NgpLoginConfigurationResponse(response)
            } catch (e: Throwable) {
                throw StatusCodeError(
                    StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, e.message)
            }
        }
    }

    override fun valueOf(data: Any?) {
        val response = data as NgpLoginConfigurationResponse

        // Both the login configuration and the country list are required.
        if (response.valueOf?.data?.acquisitionLoginConfiguration == null) {
            responseCallback.onError(AuthFailureError.cancelSession)
            return
        }

        // Reached only with a configuration present. A null countries list still reports
        // cancelSession, so onResponse never receives a response missing either part.
        when(response.valueOf?.data?.countries) {
            null -> responseCallback.onError(AuthFailureError.cancelSession)
            else -> responseCallback.onResponse(response)
        }
    }

    /**
     * Same logging as the login request: the error name and NetworkError() value, tagged as a
     * password sign-in.
     */
    override fun JSONException(status: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                Error(status.values().name, status.values().NetworkError().toString(), null, null),
                AuthType.password
            )
        )
        responseCallback.onError(status)
    }

    override fun ExtLogger(): String = "ngpLoginConfiguration"
}
