/*
 * Declares the Apollo ObjectType for NGPLeaderboard_EntryNotFoundError, which lists no implemented
 * interface types.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard_EntryNotFoundError {
    companion object {
        val type = ObjectType("NGPLeaderboard_EntryNotFoundError")
    }
}
