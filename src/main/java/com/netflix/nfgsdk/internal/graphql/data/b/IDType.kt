/*
 * Describes the GraphQL ID scalar and maps its values to kotlin.String.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class IDType {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "ID",
        "kotlin.String"
    )
  }
}
