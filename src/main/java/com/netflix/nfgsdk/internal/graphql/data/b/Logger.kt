/*
 * Holds the object type "NGPLeaderboard_NotFoundError" and a nested enum State that mirrors the
 * schema enum "NGPSSOLoginFailureCause" and maps raw strings to constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType

class Logger {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.ObjectType = ObjectType(
            name = "NGPLeaderboard_NotFoundError",
        )
    }

    enum class State(
        public val rawValue: String,
    ) {
        INELIGIBLE("INELIGIBLE"),
        APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
        TOKEN_INVALID("TOKEN_INVALID"),
        UNKNOWN__("UNKNOWN__"),
        ;

        internal companion object {
            internal val type: com.apollographql.apollo3.api.EnumType = EnumType(
                name = "NGPSSOLoginFailureCause",
            )

            /**
             * Scans the constants in declaration order and returns the first whose rawValue equals
             * the input exactly, so a lower-case "ineligible" yields UNKNOWN__.
             */
            internal fun fromRawValue(rawValue: String): State {
                for (value in values()) if (value.rawValue == rawValue) return value
                return UNKNOWN__
            }
        }
    }
}
