/*
 * Abstracts running Apollo GraphQL queries and mutations as suspend calls that return the whole
 * ApolloResponse.
 */
package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.a.b.c.AuthFailureError

interface GraphQlExecutor {
    suspend fun <Q: Query.Data> query(query: Query<Q>) : ApolloResponse<Q>
    /**
     * Mutations take an AuthFailureError, which is NORMAL when the caller passes none.
     */
    suspend fun <M: Mutation.Data> mutate(mutation: Mutation<M>, error: AuthFailureError = AuthFailureError.NORMAL) : ApolloResponse<M>
}
