/*
 * Exposes the GraphQL object type AlertDialog as one shared Apollo ObjectType constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AlertDialog {
    companion object {
        val type = ObjectType("AlertDialog")
    }
}
