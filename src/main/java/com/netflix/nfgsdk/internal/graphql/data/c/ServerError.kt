package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.eventAdded

public object ServerError {
  private val entriesSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPLeaderboard_EntriesConnection",
	      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
	  ).selections(
	      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.d.valueOf.valueOf()
	  ).build()
	  )

  private val leaderboardFields: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "name",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.Request.ResourceLocationType.AuthFailureError.values().notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "playerCentricEntries",
	      type = eventAdded.values.AuthFailureError()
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
	      type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPLeaderboard",
	      possibleTypes = listOf("NGPLeaderboard")
	  ).selections(
	      selections = leaderboardFields
	  ).build()
	  )

  private val ngpLeaderboardSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpLeaderboard",
	      type = addContext.valueOf.valueOf()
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
