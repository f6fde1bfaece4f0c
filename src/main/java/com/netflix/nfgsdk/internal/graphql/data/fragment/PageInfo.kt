/*
 * Apollo fragment data describing pagination: next/previous page flags and nullable boundary
 * cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PageInfo(
 val hasNextPage: Boolean,
 val hasPreviousPage: Boolean,
 val startCursor: String?,
 val endCursor: String?
) : Fragment.Data
