/*
 * Describes the NGPPublicUserOutcome union, so a result is NGPPublicUser,
 * NGPPublicUserNotFoundError or NGPPublicUserLookupError and is matched on type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPPublicUserOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPPublicUserOutcome",
        NGPPublicUser.type, NGPPublicUserNotFoundError.type, NGPPublicUserLookupError.type
    )
  }
}
