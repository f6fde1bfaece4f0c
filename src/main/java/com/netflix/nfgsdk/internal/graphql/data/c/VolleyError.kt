/*
 * Supplies through AuthFailureError() the cached selection for the non-null ngpSdkConfig object.
 * That object reads a single nullable Boolean, isFilipinoSupportDisabled, so callers must handle
 * that flag being null.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NetflixAppPlatform.NetflixAppPlatformImpl

public object VolleyError {
  /**
   * This is the only config field requested; each added flag needs its own CompiledField entry
   * here.
   */
  private val sdkFlagSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "isFilipinoSupportDisabled",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.BooleanType.type
	  ).build()
	  )

  private val sdkConfigSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpSdkConfig",
	      type = NetflixAppPlatformImpl.type.notNull()
	  ).selections(
	      selections = sdkFlagSelections
	  ).build()
	  )

  @JvmStatic
  public fun AuthFailureError(): List<CompiledSelection> = sdkConfigSelections

}
