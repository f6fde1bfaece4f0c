/*
 * Declares the GraphQL "String" scalar as a custom scalar whose Kotlin type name is kotlin.String.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class StringScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
