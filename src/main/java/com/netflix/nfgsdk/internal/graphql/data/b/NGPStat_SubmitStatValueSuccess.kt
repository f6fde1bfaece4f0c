/*
 * Provides the Apollo ObjectType constant for NGPStat_SubmitStatValueSuccess, a type listing no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPStat_SubmitStatValueSuccess {
    companion object {
        val type = ObjectType("NGPStat_SubmitStatValueSuccess")
    }
}
