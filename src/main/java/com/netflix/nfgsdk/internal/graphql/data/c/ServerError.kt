/*
 * Provides through AuthFailureError() the cached selection tree for the ngpLeaderboard query. The
 * leaderboardName variable selects the board, and when the result is an NGPLeaderboard its name
 * and player-centric entries are read. Entries take the maxEntries variable and are read as an
 * NGPLeaderboard_EntriesConnection through the shared LeaderboardConnection fragment. Lists are
 * declared leaf first, since object initializers run in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_Outcome
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_EntriesOutcome

public object ServerError {
  private val entriesSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPLeaderboard_EntriesConnection",
	      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
	  ).selections(
	      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardConnection.selections()
	  ).build()
	  )

  /**
   * name is a non-null ID, while playerCentricEntries is nullable and polymorphic; only the
   * EntriesConnection type gets fields beyond __typename, so other outcome types come back with
   * just their type name.
   */
  private val leaderboardFields: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "name",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "playerCentricEntries",
	      type = NGPLeaderboard_EntriesOutcome.type
	  ).arguments(
	      arguments = listOf<CompiledArgument>(
		  CompiledArgument(
		      name = "maxEntries",
		      value = CompiledVariable("maxEntries")
		  )
		  )
	  ).selections(
	      selections = entriesSelections
	  ).build()
	  )

  private val leaderboardSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPLeaderboard",
	      possibleTypes = listOf("NGPLeaderboard")
	  ).selections(
	      selections = leaderboardFields
	  ).build()
	  )

  /**
   * The outcome itself is nullable, and any type other than NGPLeaderboard likewise yields only
   * __typename.
   */
  private val ngpLeaderboardSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpLeaderboard",
	      type = NGPLeaderboard_Outcome.type
	  ).arguments(
	      arguments = listOf<CompiledArgument>(
		  CompiledArgument(
		      name = "leaderboardName",
		      value = CompiledVariable("leaderboardName")
		  )
		  )
	  ).selections(
	      selections = leaderboardSelections
	  ).build()
	  )

  @JvmStatic
  public fun AuthFailureError(): List<CompiledSelection> = ngpLeaderboardSelections

}
