/*
 * Describes the GraphQL Int scalar and maps its values to kotlin.Int.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class IntType {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Int",
        "kotlin.Int"
    )
  }
}
