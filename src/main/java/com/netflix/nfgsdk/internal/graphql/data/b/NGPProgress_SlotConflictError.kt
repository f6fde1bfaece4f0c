/*
 * Declares NGPProgress_SlotConflictError as an Apollo object type implementing ParseError.type and
 * belonging to the DeleteSlotOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotConflictError {
    companion object {
        val type = ObjectType("NGPProgress_SlotConflictError",
                implements = listOf(ParseError.type))
    }
}
