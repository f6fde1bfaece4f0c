/*
 * Builds the compiled selection tree of the alert fragment from the leaves up, so shared pieces
 * are reused: one localized-string list serves title, message and both action labels, and one
 * action list serves dismissAction and secondaryAction. selections() hands out the finished
 * top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar

/**
 * Selections of the alertFields fragment on AlertDialog. Each localized text is read through the
 * localizedStringFields selections (NoConnectionError.valueOf).
 */
object AlertFields {
  /**
   * __typename is required so that the LocalizedString fragment, whose own selections come from
   * NoConnectionError.valueOf, can be matched by type.
   */
  private val __localizedString: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = StringScalar.type.notNull(),
        )
      .build(),
  CompiledFragment.Builder(
          typeCondition = "LocalizedString",
          possibleTypes = listOf("LocalizedString")
        )
      .selections(NoConnectionError.valueOf)
      .build(),
  )

  private val __action: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "label",
          type = LocalizedString.type,
        )
      .selections(__localizedString)
      .build(),
  )

  /**
   * Must stay below __localizedString and __action: object properties initialize top to bottom, so
   * moving it up would capture them before they are set.
   */
  private val __alertFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "title",
          type = LocalizedString.type,
        )
      .selections(__localizedString)
      .build(),CompiledField.Builder(
          name = "message",
          type = LocalizedString.type,
        )
      .selections(__localizedString)
      .build(),CompiledField.Builder(
          name = "errorCode",
          type = StringScalar.type,
        )
      .build(),CompiledField.Builder(
          name = "dismissAction",
          type = com.netflix.nfgsdk.internal.graphql.data.b.AlertDialogAction.type,
        )
      .selections(__action)
      .build(),CompiledField.Builder(
          name = "secondaryAction",
          type = com.netflix.nfgsdk.internal.graphql.data.b.AlertDialogAction.type,
        )
      .selections(__action)
      .build(),
  )

  /**
   * Returns the same list instance on every call.
   */
  @JvmStatic
  fun selections(): List<CompiledSelection> = __alertFields
}
