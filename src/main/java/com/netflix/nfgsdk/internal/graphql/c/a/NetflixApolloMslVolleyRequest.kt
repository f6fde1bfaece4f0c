/*
 * Adapts an Apollo HttpRequest to the NetworkError base type and reports each outcome through a
 * Callback. On success, the GraphQL response string becomes a body source with status 200. On
 * failure, the Status is wrapped in an IOException that holds a StatusCodeError. Headers and body
 * are read from the Apollo request.
 */
package com.netflix.nfgsdk.internal.graphql.c.a

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.JSONException
import com.netflix.mediaclient.service.msl.c.NetworkError
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

internal class NetflixApolloMslVolleyRequest(private val request: HttpRequest, private val callback: Callback?) :NetworkError(){
    interface Callback {
        fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?)

        fun onFailure(exception: IOException)
    }
    /**
     * Both the status of 200 and the headers are fixed: the request's own headers are passed back,
     * not any response headers. A null callback throws IllegalArgumentException. The string is
     * also returned unchanged.
     */
    override fun JSONException(graphQLResponse: String): Any {
        requireNotNull(this.callback).onResponse(
            statusCode = 200,
            headers= request.headers,
            bodySource = graphQLResponse.toResponseBody().source()
        )
        return graphQLResponse
    }
    override fun ParseError(): Any {
        return JSONException.BROWSE
    }

    /**
     * If the status has no message, a message naming the status code takes its place, so the
     * IOException always has text.
     */
    override fun JSONException(status: Status) {
        requireNotNull(callback).onFailure(
            IOException(
                StatusCodeError(status.values(),
                    status.NetworkError() ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.values()}"
                )
            )
        )
    }

    /**
     * Copies each request header into the given map. A later header with the same name overwrites
     * an earlier one.
     */
    override fun valueOf(headers: MutableMap<String,String>) {
        request.headers.forEach {
            if (it == null) return@forEach
            headers[it.name] = it.value
        }
    }
    override fun canSendEvent(): String {
        // Throws IllegalStateException when the request has no body. Otherwise it writes the whole
        // body into a buffer and decodes it as UTF-8.
        val source = request.body ?: error("request.body() was null in NetflixApolloVolleyWebClientRequest")
        val bodyBuffer = Buffer()
        source.writeTo(bodyBuffer)
        val bodyString = bodyBuffer.readUtf8()
        return bodyString
    }
    override fun b_() : String {
        // Parses the body as a JSON object and serializes it again, so a body that is not a JSON
        // object throws org.json's JSONException.
        return JSONObject(canSendEvent()).toString()
    }
    override fun ExtLogger () : String {
        return "nf_NetflixApolloMslVolleyRequest"
    }

    override fun valueOf(retryContext: Any?) {}
}
