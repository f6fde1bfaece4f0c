/*
 * Describes the GraphQL object type "NGPProgress_SizeLimitExceededError" and lists ParseError
 * among the types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class SizeLimitExceededError {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SizeLimitExceededError",
        implements = listOf(ParseError.type))
  }
}
