/*
 * Describes the NGPLeaderboard_EntryOutcome union, so a result is either ExtLogger or
 * NGPLeaderboard_EntryNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPLeaderboard_EntryOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPLeaderboard_EntryOutcome",
        ExtLogger.type, NGPLeaderboard_EntryNotFoundError.type
    )
  }
}
