/*
 * Declares the schema interface type "ErrorOutcome", which Data and JsonSerializer list among the
 * interfaces they implement.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

internal class ParseError {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.InterfaceType = InterfaceType(
            name = "ErrorOutcome",
        )
    }
}
