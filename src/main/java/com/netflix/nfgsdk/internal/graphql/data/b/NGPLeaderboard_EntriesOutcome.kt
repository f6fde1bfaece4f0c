/*
 * Describes the NGPLeaderboard_EntriesOutcome union, so a result is either EventSender or
 * NGPLeaderboard_EntryNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPLeaderboard_EntriesOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPLeaderboard_EntriesOutcome",
        EventSender.type, NGPLeaderboard_EntryNotFoundError.type
    )
  }
}
