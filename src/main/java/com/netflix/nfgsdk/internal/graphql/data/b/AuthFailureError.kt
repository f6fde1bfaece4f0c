/*
 * Declares the schema object type "Account" and records that it implements the interface type held
 * by Node.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

internal class AuthFailureError {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.ObjectType = ObjectType(
            name = "Account",
            implements = listOf(Node.type),
        )
    }
}
