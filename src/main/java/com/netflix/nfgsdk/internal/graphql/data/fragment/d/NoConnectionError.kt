package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag

object NoConnectionError {
	@get:JvmStatic
	@get:JvmName("valueOf")
	val valueOf: List<CompiledSelection> = listOf(
		CompiledField.Builder(name = "__typename", type = CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build(),
		CompiledField.Builder(name = "value", type = getLogTag.NetworkError.NetworkError()).build()
	)
}
