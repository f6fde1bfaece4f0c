package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Boolean`scalar type represents `true` or `false`.
 */
class BooleanType {
  companion object {
    /**
     * The second argument is the Kotlin class this schema scalar maps to.
     */
    val type: CustomScalarType = CustomScalarType(
        "Boolean",
        "kotlin.Boolean"
    )
  }
}
