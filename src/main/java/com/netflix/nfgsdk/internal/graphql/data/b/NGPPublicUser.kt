/*
 * Defines the Apollo object type NGPPublicUser, declared as implementing the Node interface type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUser {
    companion object {
        val type = ObjectType("NGPPublicUser", implements = listOf(Node.type))
    }
}
