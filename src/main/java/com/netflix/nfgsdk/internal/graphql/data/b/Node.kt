/*
 * Provides the Apollo InterfaceType Node, which NGPAuthenticatedUser, NGPPlayer and NGPPublicUser
 * list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class Node {
    companion object {
        val type = InterfaceType("Node")
    }
}
