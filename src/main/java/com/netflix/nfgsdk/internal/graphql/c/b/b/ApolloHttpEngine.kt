/*
 * Apollo HttpEngine that suspends each request until a callback resumes it. The request is wrapped
 * with a ResponseCallback bound to the coroutine, then handed to the sender.
 */
package com.netflix.nfgsdk.internal.graphql.c.b.b

import android.content.Context
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.b.values
import com.netflix.nfgsdk.internal.graphql.c.a.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ApolloHttpEngine(private val context: Context, private val dataRequestSender: values) : HttpEngine {
    override fun dispose() {
    }

    override  suspend fun execute(request: HttpRequest): HttpResponse {
        return suspendCancellableCoroutine { continuation ->
            val responseCallback = ResponseCallback(continuation)
            val volleyRequest = NetflixApolloMslVolleyRequest(
                request = request,
                callback = responseCallback
            )
            // The coroutine stays suspended after this hand-off until ResponseCallback resumes it.
            dataRequestSender.valueOf(volleyRequest)
            continuation.invokeOnCancellation {
                        // If the coroutine is cancelled, Request() is called on the wrapped
                        // request.
                        volleyRequest.Request()
                }
        }
    }
}
