/*
 * Login input whose countryCode, unlike the login id and password, may be left absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class LoginCredentials(
    val userLoginId: String,
    val password: String,
    val countryCode: Optional<String>
)
