/*
 * Holds the Apollo object type descriptor for the GraphQL type "Image".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Image {
  companion object {
    val type: ObjectType = ObjectType("Image")
  }
}
