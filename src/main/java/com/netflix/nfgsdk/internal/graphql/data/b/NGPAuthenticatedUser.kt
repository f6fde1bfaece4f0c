/*
 * Defines the Apollo object type NGPAuthenticatedUser, declared as implementing the Node interface
 * type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPAuthenticatedUser {
    companion object {
        val type = ObjectType("NGPAuthenticatedUser", implements = listOf(Node.type))
    }
}
