/*
 * Provides the Apollo ObjectType constant for the GraphQL type NGPProfile, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProfile {
    companion object {
        val type = ObjectType("NGPProfile")
    }
}
