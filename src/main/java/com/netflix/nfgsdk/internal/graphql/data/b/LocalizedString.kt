/*
 * Holds the Apollo interface type descriptor for the GraphQL "LocalizedString" interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class LocalizedString {
  companion object {
    val type: InterfaceType = InterfaceType("LocalizedString")
  }
}
