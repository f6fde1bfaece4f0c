/*
 * Describes the NGPPublicUserNotFoundError object, which implements ParseError and is one member
 * of NGPPublicUserOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPPublicUserNotFoundError",
        implements = listOf(ParseError.type)
    )
  }
}
