/*
 * Provides the Apollo ObjectType constant for NGPProfileSwitchSuccess, a type listing no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProfileSwitchSuccess {
    companion object {
        val type = ObjectType("NGPProfileSwitchSuccess")
    }
}
