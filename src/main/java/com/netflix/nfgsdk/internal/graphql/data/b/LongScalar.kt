/*
 * Declares the GraphQL custom scalar "Long", with kotlin.Any as its Kotlin type name.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class LongScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType("Long", "kotlin.Any")
  }
}
