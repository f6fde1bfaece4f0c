/*
 * Turns Callback results into the result of the suspended coroutine. A success resumes it with an
 * HttpResponse, and a failure resumes it with an exception.
 */
package com.netflix.nfgsdk.internal.graphql.c.b.b

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.c.a.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okio.BufferedSource

/**
 * Resuming a continuation twice throws IllegalStateException, so exactly one callback method
 * should be called, and only once, for each request.
 */
class ResponseCallback( private val continuation: CancellableContinuation<HttpResponse>) : NetflixApolloMslVolleyRequest.Callback {

    override fun onResponse(
        statusCode: Int,
        headers: List<HttpHeader>,
        bodySource: BufferedSource?
    ) {
        // A missing body resumes the coroutine with a NullPointerException that names the status
        // code, and no response is built.
        if (bodySource == null) {
            continuation.resumeWithException(NullPointerException("bodySource was null, statusCode = $statusCode"))
            return
        }
        continuation.resume(
        value = HttpResponse.Builder(statusCode)
                .body(bodySource)
                .addHeaders(headers)
                .build()
        )
    }
    override fun onFailure(exception: IOException) {
        // The IOException is kept as the cause of the ApolloNetworkException.
        continuation.resumeWithException(ApolloNetworkException("Failed to execute GraphQL http network request", exception))
    }
}
