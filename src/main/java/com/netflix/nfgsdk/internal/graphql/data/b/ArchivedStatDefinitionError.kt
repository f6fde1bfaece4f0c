/*
 * Exposes the GraphQL object type "NGPStat_ArchivedStatDefinitionError" as an Apollo ObjectType
 * constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ArchivedStatDefinitionError {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_ArchivedStatDefinitionError")
  }
}
