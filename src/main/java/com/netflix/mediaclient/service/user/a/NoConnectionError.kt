/*
 * Runs a profile-switch GraphQL request on top of the network base class. A logI operation built
 * from the profile and logging ids writes the request body, and the same operation parses the
 * reply. The parsed data goes to handleData, which chooses success, failure or unknown from the
 * __typename of ngpProfileSwitch. Success reaches the values callback with a valueOf holding the
 * profile id, logging id, access token and optional ucid. Failures go through
 * JSONException(status), which logs an ErrorOccurred event of type profile before the callback
 * receives a null result.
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
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason as getSession
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailure as init
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProfileSwitchSuccess as removeContext
import com.netflix.nfgsdk.internal.graphql.data.logI

import okio.Buffer

class NoConnectionError(
    profileId: String,
    loggingId: String?,
    private val responseCallback: values
) : com.netflix.mediaclient.service.msl.c.NetworkError() {

    /**
     * Receives the outcome in one of two forms: a success status together with a filled valueOf,
     * or a failure status with a null result.
     */
    interface values {
        fun onProfileSwitchRequestDone(status: Status?, result: valueOf?)
    }

    /**
     * A null loggingId becomes an empty string, so logI always gets a non-null value. The
     * operation is built once and used both to compose the request and to parse the reply.
     */
    private val operation: logI = logI(profileId, loggingId ?: "")

    /**
     * Immutable holder for the profile being switched to. Equality and hashing cover all four
     * fields, and a null ucid equals only another null ucid.
     */
    class valueOf(
        private val gamerProfileId: String, private val loggingId: String,
        private val accessToken: String, private val ucid: String?
    ) {
        fun values(): String {
            return gamerProfileId
        }

        fun JSONException(): String {
            return loggingId
        }

        fun AuthFailureError(): String {
            return accessToken
        }

        fun valueOf(): String? {
            return ucid
        }

        override fun toString(): String {
            return "ProfileInfo {gamerProfileId=$gamerProfileId, loggingId=$loggingId, accessToken=$accessToken, ucid:$ucid}"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is valueOf) return false
            if (gamerProfileId != other.gamerProfileId) return false
            if (loggingId != other.loggingId) return false
            if (accessToken != other.accessToken) return false
            if (ucid != other.ucid) return false

            return true
        }

        // The fields are combined in declaration order with the multiplier 31, so swapping the
        // loggingId and accessToken values changes the hash. A null ucid adds 0 in the last step.
        override fun hashCode(): Int {
            var result = gamerProfileId.hashCode()
            result = 31 * result + loggingId.hashCode()
            result = 31 * result + accessToken.hashCode()
            result = 31 * result + (ucid?.hashCode() ?: 0)
            return result
        }
    }

    override fun valueOf(response: Any?) {
        // The cast expects the object that parseData produces. A null or any other type throws
        // here, before handleData runs.
        handleData(response as logI.JSONException)
    }

    override fun JSONException(dataPayload: String): logI.JSONException? {
        return parseData(dataPayload)
    }

    override fun start() : Boolean {
        return true
    }

    override fun ExtLogger(): String {
        return "FetchProfileDataMSLRequest"
    }

    override fun ParseError(): Any {
        return com.netflix.mediaclient.net.JSONException.PROFILE_SWITCH
    }

    override fun b_(): String {
        val buffer = Buffer()
        // Writes the operation's request JSON into the buffer, and readUtf8 drains it. The text is
        // then passed through msl.c.NoConnectionError.values, whereas ParseError.b_ returns its
        // composed JSON unchanged.
        operation.composeJsonRequest(
            BufferedSinkJsonWriter(buffer),
            CustomScalarAdapters.Empty
        )
        return com.netflix.mediaclient.service.msl.c.NoConnectionError.values(buffer.readUtf8())
    }

    /**
     * Builds a fresh request body on every call instead of keeping one.
     */
    override fun canSendEvent(): String = b_()

    @Throws(VolleyError::class)
    private fun parseData(dataPayload: String): logI.JSONException {
        try {
            val jsonReader = Buffer().writeUtf8(dataPayload).jsonReader()
            val subscriberOpResponse: ApolloResponse<logI.JSONException> =
                operation.parseJsonResponse(
                    jsonReader,
                    CustomScalarAdapters.Empty
                )
            // A reply whose data field is null, for example one that carries only errors, is
            // turned into a VolleyError.
            return subscriberOpResponse.data ?: throw VolleyError("Empty response")
        } catch (t: Throwable) {
            // This catch also takes the empty-response VolleyError thrown above. Every failure
            // therefore leaves as a new VolleyError that wraps the original.
            throw VolleyError(t)
        }
    }

    override fun JSONException(status: Status) {
        // Logs first, then notifies the callback. The error name is the enum name from
        // status.values(), and the message is the string form of its NetworkError() value.
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.profile, com.netflix.cl.model.game.Error(
                    status.values().name,
                    "${status.values().NetworkError()}", null, null
                )
            )
        )
        responseCallback.onProfileSwitchRequestDone(status, null)

    }

    private fun handleData(switchData: logI.JSONException) {
        // __typename is null when ngpProfileSwitch is null. That matches neither type name, so it
        // falls to the unknown branch.
        val resultCode: String? = switchData.ngpProfileSwitch?.__typename
        if (resultCode == removeContext.type.name) {
            // If the typename says success but the success fragment is missing, the method returns
            // without calling the callback.
            val profileInfo = switchData.ngpProfileSwitch?.onNGPProfileSwitchSuccess ?: return
            responseCallback.onProfileSwitchRequestDone(
                com.netflix.mediaclient.android.app.AuthFailureError.values,
               NoConnectionError.valueOf(
                   profileInfo.ngpProfile.id,
                   profileInfo.ngpProfile.loggingId
                   , profileInfo.accessToken.token,
                   profileInfo.ngpAuthenticatedUser?.id
               )
            )
        } else if (resultCode == init.type.name) {
            // Same early return as above: a failure typename with no failure fragment produces no
            // callback.
            val error = switchData.ngpProfileSwitch?.onNGPProfileSwitchFailure ?: return
            // The server's reason and optional localized text become a Status through
            // `Request$ResourceLocationType`.valueOf. That status then takes the same logging and
            // callback path as transport errors.
            JSONException(
                `Request$ResourceLocationType`.valueOf(
                    error.reason,
                    error.localizedString?.value
                )
            )
        } else {
            // Any unrecognised typename is reported as UNKNOWN__ with no localized text.
            JSONException(
                `Request$ResourceLocationType`.valueOf(
                    getSession.UNKNOWN__,
                    null
                )
            )
        }
    }
}
