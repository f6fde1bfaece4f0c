/*
 * Describes the NGPProgress_SlotNotFoundError object, which implements ParseError and is one
 * member of NGPProgress_SaveSlotOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotNotFoundError",
        implements = listOf(ParseError.type)
    )
  }
}
