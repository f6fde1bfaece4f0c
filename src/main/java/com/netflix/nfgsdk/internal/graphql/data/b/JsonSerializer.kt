/*
 * Declares the object type "UPIHandleValidationError", which implements the interfaces from
 * ParseError and UPIHandleError and is one member of InputKind's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

internal class JsonSerializer {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.ObjectType = ObjectType(
            name = "UPIHandleValidationError",
            implements = listOf(ParseError.type, UPIHandleError.type),
        )
    }
}
