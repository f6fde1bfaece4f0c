/*
 * Compiled selection set for an owner and their profiles, with each profile's fields taken from a
 * shared Profile fragment selection.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.Profile
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar

object NetworkError {
  /**
   * Selections for each profile entry: __typename, then the Profile fragment whose fields come
   * from Request.ResourceLocationType.valueOf().
   */
  private val profilesMeName: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        StringScalar.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Profile", possibleTypes =
        listOf("Profile")).selections(Request.ResourceLocationType.valueOf()).build()
  )

  /**
   * The profiles type is built inside out: non-null Profile, then list, then non-null. An empty
   * list is accepted, but a null list or a null entry is not.
   */
  @get:JvmStatic
  @get:JvmName("JSONException")
  val JSONException: List<CompiledSelection> = listOf(
    CompiledField.Builder(name =  "ownerGuid", type =
        com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()).build(),
    CompiledField.Builder(name =  "profiles", type =
        Profile.type.notNull().list().notNull()).selections(profilesMeName).build()
  )
}
