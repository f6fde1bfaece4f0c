/*
 * Declares the union type "UPISetHandleOutcome" over the object types held by Exclusive,
 * UPIHandleModerationError, Data and JsonSerializer, listed in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

internal class InputKind {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.UnionType = UnionType(
            "UPISetHandleOutcome",
            Exclusive.type,
            UPIHandleModerationError.type,
            Data.type,
            JsonSerializer.type,
        )
    }
}
