/*
 * Builds the Apollo union NGPProgress_FetchSlotOutcome, whose members are the slot, slot-not-found
 * and validation-error object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPProgress_FetchSlotOutcome {
    companion object {
        val type = UnionType("NGPProgress_FetchSlotOutcome", NGPProgress_Slot.type,
                NGPProgress_SlotNotFoundError.type, NGPProgress_ValidationError.type)
    }
}
