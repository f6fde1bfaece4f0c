/*
 * Mirrors the GraphQL enum "NGPProfileSwitchFailureReason". Each constant stores its exact server
 * string in rawValue, and fromRawValue maps a received string back to a constant, with UNKNOWN__
 * as the fallback.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class ProfileSwitchFailureReason(
  val rawValue: String
) {
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID("PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  /**
   * This constant is spelled with three C's and is a separate constant from
   * PROFILE_ACCESS_PIN_INCORRECT below, and each one matches only its own raw string.
   */
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    val type: EnumType = EnumType("NGPProfileSwitchFailureReason")

    /**
     * Searches values() in a linear, case-sensitive way, and any reason string it does not
     * recognise returns UNKNOWN__, so callers must handle that constant as well as the named ones.
     */
    fun fromRawValue(rawValue: String): ProfileSwitchFailureReason = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
