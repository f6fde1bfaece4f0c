/*
 * Mirrors the GraphQL enum "ProfileAvatarDimension" and lists each avatar size constant with its
 * server string in rawValue. fromRawValue turns a string from a response back into one of these
 * constants, and UNKNOWN__ is the catch-all.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class ProfileAvatarDimension(
  val rawValue: String
) {
  AVATAR_SIZE_32("AVATAR_SIZE_32"),
  AVATAR_SIZE_34("AVATAR_SIZE_34"),
  AVATAR_SIZE_50("AVATAR_SIZE_50"),
  AVATAR_SIZE_52("AVATAR_SIZE_52"),
  AVATAR_SIZE_56("AVATAR_SIZE_56"),
  AVATAR_SIZE_64("AVATAR_SIZE_64"),
  AVATAR_SIZE_66("AVATAR_SIZE_66"),
  AVATAR_SIZE_80("AVATAR_SIZE_80"),
  AVATAR_SIZE_100("AVATAR_SIZE_100"),
  AVATAR_SIZE_104("AVATAR_SIZE_104"),
  AVATAR_SIZE_112("AVATAR_SIZE_112"),
  AVATAR_SIZE_116("AVATAR_SIZE_116"),
  AVATAR_SIZE_160("AVATAR_SIZE_160"),
  AVATAR_SIZE_190("AVATAR_SIZE_190"),
  AVATAR_SIZE_200("AVATAR_SIZE_200"),
  AVATAR_SIZE_310("AVATAR_SIZE_310"),
  AVATAR_SIZE_320("AVATAR_SIZE_320"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    init {
      // Built once on class load; the instance is not kept.
      EnumType("ProfileAvatarDimension")
    }

    /**
     * Compares the input against every rawValue exactly, so a size that is not listed, such as
     * "AVATAR_SIZE_48", or a lower-case spelling falls back to UNKNOWN__ and does not throw.
     */
    fun fromRawValue(rawValue: String): ProfileAvatarDimension = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
