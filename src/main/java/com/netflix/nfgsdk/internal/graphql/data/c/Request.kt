/*
 * Holds prebuilt Apollo selection trees for two operations: valueOf() returns the
 * ngpProgress_slots query shape, and the nested ResourceLocationType.values() returns the ngpLogin
 * mutation shape. Each tree is assembled from leaf lists upward. Object properties initialize in
 * declaration order, so every list must be declared after the lists it nests. The getters only
 * return the cached lists, so nothing is rebuilt per call.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot

public object Request {
  private val emptyFieldSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
	  ).build()
	  )

  private val slotFieldSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "slotClientId",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "currentSnapshot",
	      type = NGPProgress_Snapshot.type.notNull()
	  ).selections(
	      selections = emptyFieldSelections
	  ).build()
	  )

  /**
   * The slots field is a non-null list of non-null NGPProgress_Slot, so an empty list is the only
   * way to report no slots. Each slot yields slotClientId and a non-null currentSnapshot reduced
   * to a single ID field.
   */
  private val slotsSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpProgress_slots",
	      type = NGPProgress_Slot.type.notNull().list().notNull()
	  ).selections(
	      selections = slotFieldSelections
	  ).build()
	  )

  @JvmStatic
  public fun valueOf(): List<CompiledSelection> = slotsSelections

  public object ResourceLocationType {
    private val accountSelections: List<CompiledSelection> =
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
	        selections = accountSelections
	    ).build()
	    )

    /**
     * The failure branch selects only cause and __typename, so no account data is available when
     * login fails.
     */
    private val loginFailureSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "cause",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause.type.notNull()
	    ).build(),
	    CompiledField.Builder(
	        name = "__typename",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	    ).build()
	    )

    /**
     * LoginSuccess leads to the non-null account, whose Account fragment reuses
     * fragment.d.NetworkError.JSONException, the same leaf list TimeoutError uses for its success
     * branch.
     */
    private val loginSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "__typename",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	    ).build(),
	    CompiledFragment.Builder(
	        typeCondition = "LoginSuccess",
	        possibleTypes = listOf("LoginSuccess")
	    ).selections(
	        selections = accountFieldSelections
	    ).build(),
	    CompiledFragment.Builder(
	        typeCondition = "LoginFailure",
	        possibleTypes = listOf("LoginFailure")
	    ).selections(
	        selections = loginFailureSelections
	    ).build()
	    )

    /**
     * ngpLogin passes the credentials and recaptchaResult variables through unchanged and reads a
     * nullable LoginOutcome, branching on __typename between success and failure.
     */
    private val ngpLoginSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "ngpLogin",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.LoginOutcome.type
	    ).arguments(
	        arguments = listOf<CompiledArgument>(
		    CompiledArgument(
		        name = "credentials",
		        value = CompiledVariable("credentials")
		    ),
		    CompiledArgument(
		        name = "recaptchaResult",
		        value = CompiledVariable("recaptchaResult")
		    )
		    )
	    ).selections(
	        selections = loginSelections
	    ).build()
	    )

    @JvmStatic
    public fun values(): List<CompiledSelection> = ngpLoginSelections
  }
}
