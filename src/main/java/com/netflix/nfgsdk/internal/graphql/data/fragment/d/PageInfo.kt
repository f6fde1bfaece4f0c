/*
 * Lists the four pagination fields of a page-info object as a flat selection with no nested
 * objects or type conditions, which other fragments embed through selections().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PageInfo {
  /**
   * The two booleans are non-null, while startCursor and endCursor have no notNull wrapper, so a
   * response may leave either cursor null.
   */
  private val fields: List<CompiledSelection> = listOf(
        // Indicates if more data exists after the current page
        CompiledField.Builder(
          name = "hasNextPage", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.BooleanType.type.notNull(),
        )
      .build(),
        // Indicates if more data exists before the current page
        CompiledField.Builder(
          name = "hasPreviousPage", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.BooleanType.type.notNull(),
        )
      .build(),
        CompiledField.Builder(
          name = "startCursor", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type,
        )
      .build(),
        CompiledField.Builder(
          name = "endCursor", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type,
        )
      .build(),
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = fields
}
