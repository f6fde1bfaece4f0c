/*
 * Runs GraphQL queries and mutations through the Apollo client as POST calls that carry a priority
 * header, then executes each call. Queries always send the NORMAL priority, while mutations send
 * the priority the caller passes in. Both methods hand a lambda that runs the call to a shared
 * helper, which invokes it and returns the response.
 */
package com.netflix.nfgsdk.internal.graphql.c

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.a.a.b.c.AuthFailureError
import io.reactivex.Observable

internal class GraphQLExecutor (private val netflixApolloClient: com.netflix.mediaclient.a.d.e.values,
                                destroyObservable : Observable<Unit>) :
    com.netflix.nfgsdk.internal.graphql.e.values {
    override suspend fun <Q : Query.Data> values(query: Query<Q>) : ApolloResponse<Q> {
        val call = netflixApolloClient.AuthFailureError().query(query)
        // The header and the POST method must be set on the call before execute runs at the next
        // step. The header value is the priority's toString().
        call.addHttpHeader("X-Netflix-Internal-Volley-Priority",AuthFailureError.NORMAL.toString()).httpMethod(HttpMethod.Post)
        return executeCall(call, null) {
            call.execute()
        }
    }
    /**
     * Follows the same path as the query method, except that the priority header comes from
     * volleyPriority.
     */
    override suspend fun <M : Mutation.Data> AuthFailureError(mutation: Mutation<M>, volleyPriority: AuthFailureError): ApolloResponse<M> {
        val call = netflixApolloClient.AuthFailureError().mutation(mutation)
        call.addHttpHeader("X-Netflix-Internal-Volley-Priority",volleyPriority.toString()).httpMethod(HttpMethod.Post)
        return executeCall(call, null) {
            call.execute()
        }
    }
    /**
     * Runs the execute lambda on the caller's coroutine and returns its response unchanged. Any
     * exception the lambda throws reaches the caller.
     */
    private suspend fun <O : Operation.Data> executeCall(call: ApolloCall<O>, cacheRecordingProvider: String?, execute: suspend () -> ApolloResponse<O>): ApolloResponse<O> {
        return execute()
    }
}
