/*
 * Defines the GraphQL union "NGPProfileSwitchOutcome", whose possible members are
 * ProfileSwitchFailure, NGPProfile and NGPProfileSwitchSuccess.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class ProfileSwitchOutcome {
  companion object {
    val type: UnionType = UnionType("NGPProfileSwitchOutcome", ProfileSwitchFailure.type,
        NGPProfile.type, NGPProfileSwitchSuccess.type)
  }
}
