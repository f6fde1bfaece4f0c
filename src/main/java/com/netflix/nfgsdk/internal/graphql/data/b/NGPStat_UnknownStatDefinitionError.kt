/*
 * Describes NGPStat_UnknownStatDefinitionError, an object without interfaces that is a member of
 * both stat outcome unions.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPStat_UnknownStatDefinitionError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPStat_UnknownStatDefinitionError"
    )
  }
}
