/*
 * Holds the Apollo InterfaceType describing the GraphQL interface AlertDialogAction, built once
 * per class.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class AlertDialogAction {
    companion object {
        val type = InterfaceType("AlertDialogAction")
    }
}
