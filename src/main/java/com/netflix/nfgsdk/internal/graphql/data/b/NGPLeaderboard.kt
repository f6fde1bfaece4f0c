/*
 * Provides the Apollo ObjectType constant for the GraphQL type NGPLeaderboard, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard {
    companion object {
        val type = ObjectType("NGPLeaderboard")
    }
}
