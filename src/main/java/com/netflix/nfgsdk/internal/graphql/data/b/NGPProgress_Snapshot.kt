/*
 * Provides the Apollo ObjectType constant for the GraphQL type NGPProgress_Snapshot, with no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_Snapshot {
    companion object {
        val type = ObjectType("NGPProgress_Snapshot")
    }
}
