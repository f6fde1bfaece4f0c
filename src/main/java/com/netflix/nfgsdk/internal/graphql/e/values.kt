package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.a.b.c.AuthFailureError

/** The GraphQL executor the user agent hands to the services ([GraphQlExecutor] under the names its callers use). */
interface values {
    suspend fun <Q : Query.Data> values(query: Query<Q>): ApolloResponse<Q>

    suspend fun <M : Mutation.Data> AuthFailureError(mutation: Mutation<M>, volleyPriority: AuthFailureError): ApolloResponse<M>

    /** A mutation at NORMAL priority. */
    suspend fun <M : Mutation.Data> NetworkError(mutation: Mutation<M>): ApolloResponse<M> =
        AuthFailureError(mutation, AuthFailureError.NORMAL)
}
