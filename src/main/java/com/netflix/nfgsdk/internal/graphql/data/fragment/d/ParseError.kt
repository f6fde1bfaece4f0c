package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$PlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.b.logHandledException

object ParseError {
  private val handleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "fullHandle", type = getLogTag.NetworkError.NetworkError()).build()
  )

  private val publicIdentityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build(),
    CompiledField.Builder(name = "handle", type = `Platform$PlatformImpl`.values.AuthFailureError()).selections(handleFields).build()
  )

  @get:JvmStatic
  @get:JvmName("valueOf")
  val valueOf: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "", type = CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`.AuthFailureError.values())).build(),
    CompiledField.Builder(name = "publicIdentity", type = logHandledException.valueOf.JSONException()).selections(publicIdentityFields).build()
  )
}
