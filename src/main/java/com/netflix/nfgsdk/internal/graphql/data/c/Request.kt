package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.b.startSession

public object Request {
  private val emptyFieldSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.Request.ResourceLocationType.AuthFailureError.values().notNull()
	  ).build()
	  )

  private val slotFieldSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "slotClientId",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.Request.ResourceLocationType.AuthFailureError.values().notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "currentSnapshot",
	      type = reportOnStartSession.values.JSONException().notNull()
	  ).selections(
	      selections = emptyFieldSelections
	  ).build()
	  )

  private val slotsSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpProgress_slots",
	      type = startSession.NetworkError.values().notNull().list().notNull()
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
	        type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
	    ).build(),
	    CompiledFragment.Builder(
	        typeCondition = "Account",
	        possibleTypes = listOf("Account")
	    ).selections(
	        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.d.NetworkError.JSONException()
	    ).build()
	    )

    private val accountFieldSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "account",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError.NetworkError.AuthFailureError().notNull()
	    ).selections(
	        selections = accountSelections
	    ).build()
	    )

    private val loginFailureSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "cause",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.logDx.NetworkError.NetworkError().notNull()
	    ).build(),
	    CompiledField.Builder(
	        name = "__typename",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
	    ).build()
	    )

    private val loginSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "__typename",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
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

    private val ngpLoginSelections: List<CompiledSelection> =
        listOf(
	    CompiledField.Builder(
	        name = "ngpLogin",
	        type = com.netflix.nfgsdk.internal.graphql.data.b.logI.JSONException.JSONException()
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
