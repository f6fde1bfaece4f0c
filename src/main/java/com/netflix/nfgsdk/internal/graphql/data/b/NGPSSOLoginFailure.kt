/*
 * Provides the Apollo ObjectType constant for NGPSSOLoginFailure, a type listing no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginFailure {
    companion object {
        val type = ObjectType("NGPSSOLoginFailure")
    }
}
