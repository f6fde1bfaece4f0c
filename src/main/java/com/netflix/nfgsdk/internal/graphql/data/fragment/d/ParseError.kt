/*
 * Compiled selection set for an ID and a nested public identity, which in turn nests a handle.
 * Each level lists the fields read from the object one step down.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.PublicIdentity

object ParseError {
  /**
   * fullHandle is a nullable string, so a handle object may omit it.
   */
  private val handleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "fullHandle", type = StringScalar.type).build()
  )

  /**
   * Read from publicIdentity: its non-null __typename and an optional handle object built from
   * handleFields.
   */
  private val publicIdentityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        StringScalar.type.notNull()).build(),
    CompiledField.Builder(name = "handle", type = UPIHandle.type).selections(handleFields).build()
  )

  /**
   * publicIdentity is nullable, so when it is null none of its nested handle fields are read.
   */
  @get:JvmStatic
  @get:JvmName("valueOf")
  val valueOf: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "", type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()).build(),
    CompiledField.Builder(name = "publicIdentity", type = PublicIdentity.type).selections(publicIdentityFields).build()
  )
}
