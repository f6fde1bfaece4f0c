/*
 * Describes the NGPProgress_SaveSlotSuccess object type, the success member of
 * NGPProgress_SaveSlotOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SaveSlotSuccess {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SaveSlotSuccess"
    )
  }
}
