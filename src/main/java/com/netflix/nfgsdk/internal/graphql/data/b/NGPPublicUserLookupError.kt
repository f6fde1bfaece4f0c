/*
 * Declares the Apollo object type NGPPublicUserLookupError as implementing ParseError.type, as
 * SlotConflictError and UPIHandleUnavailable also do.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserLookupError {
    companion object {
        val type = ObjectType("NGPPublicUserLookupError",
                implements = listOf(ParseError.type))
    }
}
