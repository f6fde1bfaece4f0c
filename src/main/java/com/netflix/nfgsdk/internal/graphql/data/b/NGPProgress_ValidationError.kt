/*
 * Describes the NGPProgress_ValidationError object, which implements ParseError and is one member
 * of NGPProgress_SaveSlotOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_ValidationError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_ValidationError",
        implements = listOf(ParseError.type)
    )
  }
}
