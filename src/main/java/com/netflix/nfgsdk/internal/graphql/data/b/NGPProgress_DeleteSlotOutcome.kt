/*
 * Builds the Apollo union NGPProgress_DeleteSlotOutcome, whose possible members are the
 * delete-success, slot-not-found, slot-conflict and validation-error object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPProgress_DeleteSlotOutcome {
    companion object {
        val type = UnionType("NGPProgress_DeleteSlotOutcome",
                NGPProgress_DeleteSlotSuccess.type, NGPProgress_SlotNotFoundError.type,
                NGPProgress_SlotConflictError.type, NGPProgress_ValidationError.type)
    }
}
