package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.debug
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag

object NetworkError {
  private val profilesMeName: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build(),
    CompiledFragment.Builder(typeCondition = "Profile", possibleTypes =
        listOf("Profile")).selections(`Request$ResourceLocationType`.valueOf()).build()
  )

  @get:JvmStatic
  @get:JvmName("JSONException")
  val JSONException: List<CompiledSelection> = listOf(
    CompiledField.Builder(name =  "ownerGuid", type =
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`.AuthFailureError.values())).build(),
    CompiledField.Builder(name =  "profiles", type =
        CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(debug.NetworkError.JSONException())))).selections(profilesMeName).build()
  )
}
