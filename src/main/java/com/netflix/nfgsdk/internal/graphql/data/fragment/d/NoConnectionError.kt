/*
 * Compiled selection set that reads a type name and an optional string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar

object NoConnectionError {
	/**
	 * Only __typename is non-null here, so a response without "value" still matches this
	 * selection.
	 */
	@get:JvmStatic
	@get:JvmName("valueOf")
	val valueOf: List<CompiledSelection> = listOf(
		CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
		CompiledField.Builder(name = "value", type = StringScalar.type).build()
	)
}
