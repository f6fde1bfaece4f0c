package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension

/**
 * Enum adapter for ProfileAvatarDimension, an input-only enum: its rawValue is written as a
 * string.
 */
public object NoConnectionError {
  @JvmStatic
  public fun valueOf(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAvatarDimension,
  ) {
    writer.value(value.rawValue)
  }
}
