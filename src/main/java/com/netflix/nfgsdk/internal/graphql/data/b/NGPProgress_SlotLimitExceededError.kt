/*
 * Describes the NGPProgress_SlotLimitExceededError object, which implements ParseError and is one
 * member of NGPProgress_SaveSlotOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotLimitExceededError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotLimitExceededError",
        implements = listOf(ParseError.type)
    )
  }
}
