/*
 * Declares the object type "UPIHandleUnavailableError", which implements the interfaces from
 * ParseError and UPIHandleError and is a member of InputKind's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

internal class Data {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.ObjectType = ObjectType(
            name = "UPIHandleUnavailableError",
            implements = listOf(ParseError.type, UPIHandleError.type),
        )
    }
}
