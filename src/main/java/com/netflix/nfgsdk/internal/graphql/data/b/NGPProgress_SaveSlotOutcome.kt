/*
 * Describes the NGPProgress_SaveSlotOutcome union of seven members, NGPProgress_SaveSlotSuccess
 * plus six error types, so a response must be matched on its concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPProgress_SaveSlotOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPProgress_SaveSlotOutcome",
        NGPProgress_SaveSlotSuccess.type,
        NGPProgress_SlotLimitExceededError.type, NGPProgress_SlotConflictError.type,
        NGPProgress_SlotNotFoundError.type, NGPProgress_SnapshotChecksumError.type,
        SizeLimitExceededError.type, NGPProgress_ValidationError.type
    )
  }
}
