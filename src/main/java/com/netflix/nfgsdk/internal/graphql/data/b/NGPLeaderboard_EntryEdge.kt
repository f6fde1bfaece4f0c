/*
 * Provides the Apollo ObjectType constant for the GraphQL type NGPLeaderboard_EntryEdge, with no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard_EntryEdge {
    companion object {
        val type = ObjectType("NGPLeaderboard_EntryEdge")
    }
}
