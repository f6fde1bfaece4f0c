package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * __typename is always present, but value may be null.
 */
data class ResourceLocationType(
    val __typename: String,
    val value: String?,
) : Fragment.Data {
  // The string form uses the GraphQL fragment name
  override fun toString(): String = "LocalizedStringFields(__typename=${__typename}, value=$value)"
}
