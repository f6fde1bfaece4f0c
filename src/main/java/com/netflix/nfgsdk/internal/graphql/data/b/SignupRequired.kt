/*
 * Holds the Apollo object type descriptor for the GraphQL type "NGPSignupRequired".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class SignupRequired {
  companion object {
    val type: ObjectType = ObjectType("NGPSignupRequired")
  }
}
