/*
 * Supplies through NetworkError() the cached selection tree for an SSO login field that takes the
 * ssoToken variable and reads an NGPSSOLoginOutcome. On NGPSSOLoginSuccess the non-null account is
 * read with the shared Account fragment fields. On NGPSSOLoginFailure a non-null cause and an
 * optional localized message are read. The locale variable is used only inside the failure branch,
 * by localizedString.value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.b.NGPSSOLoginOutcome

public object TimeoutError {
  private val accountFragmentSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "Account",
	      possibleTypes = listOf("Account")
	  ).selections(
	      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.d.NetworkError.JSONException
	  ).build()
	  )

  private val accountFieldSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "account",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError.type.notNull()
	  ).selections(
	      selections = accountFragmentSelections
	  ).build()
	  )

  /**
   * value takes the locale variable and is nullable, so the message text may come back null even
   * when localizedString is present.
   */
  private val valueFields: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "value",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type
	  ).arguments(
	      arguments = listOf<CompiledArgument>(
		  CompiledArgument(
		      name = "locale",
		      value = CompiledVariable("locale")
		  )
		  )
	  ).build()
	  )

  /**
   * cause is non-null and typed by Logger.State, while localizedString itself may be absent.
   */
  private val localizedFields: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "cause",
	      type = State.type.notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "localizedString",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString.type
	  ).selections(
	      selections = valueFields
	  ).build()
	  )

  /**
   * __typename comes first so the parser can pick between the success and failure fragments; any
   * other outcome type carries only its type name.
   */
  private val ssoSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPSSOLoginSuccess",
	      possibleTypes = listOf("NGPSSOLoginSuccess")
	  ).selections(
	      selections = accountFieldSelections
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPSSOLoginFailure",
	      possibleTypes = listOf("NGPSSOLoginFailure")
	  ).selections(
	      selections = localizedFields
	  ).build()
	  )

  private val ssoLoginSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "",
	      type = NGPSSOLoginOutcome.type
	  ).arguments(
	      arguments = listOf<CompiledArgument>(
		  CompiledArgument(
		      name = "ssoToken",
		      value = CompiledVariable("ssoToken")
		  )
		  )
	  ).selections(
	      selections = ssoSelections
	  ).build()
	  )

  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> = ssoLoginSelections

}
