/*
 * Describes the NGPLeaderboard_Outcome union, whose two members are NGPLeaderboard and Logger.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPLeaderboard_Outcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPLeaderboard_Outcome",
        NGPLeaderboard.type, Logger.type
    )
  }
}
