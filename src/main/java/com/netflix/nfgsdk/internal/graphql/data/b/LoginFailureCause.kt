/*
 * Mirrors the GraphQL enum "LoginFailureCause", and each constant keeps its server string in
 * rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class LoginFailureCause(
  val rawValue: String
) {
  INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
  INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
  INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
  INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
  THROTTLING("THROTTLING"),
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    val type: EnumType = EnumType("LoginFailureCause")

    /**
     * Checks every constant for an exact, case-sensitive rawValue match, so an unlisted string
     * such as "incorrect_password" gives UNKNOWN__ and does not throw.
     */
    fun fromRawValue(rawValue: String): LoginFailureCause = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
