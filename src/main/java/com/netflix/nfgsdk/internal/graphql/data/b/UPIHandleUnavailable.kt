/*
 * Declares UPIHandleUnavailable as an Apollo object type implementing ParseError.type, like the
 * other error types here.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class UPIHandleUnavailable {
    companion object {
        val type = ObjectType("UPIHandleUnavailable",
                implements = listOf(ParseError.type))
    }
}
