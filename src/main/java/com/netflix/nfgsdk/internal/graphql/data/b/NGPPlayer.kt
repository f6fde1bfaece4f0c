/*
 * Defines the Apollo object type for NGPPlayer, registered as implementing the Node interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPPlayer {
    companion object {
        val type = ObjectType("NGPPlayer", implements = listOf(Node.type))
    }
}
