/*
 * Declares the schema union type "UPIConfigurationOutcome", whose members are the object types
 * held by CommandValue and NoConnectionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

internal class AppView {
    internal companion object {
        internal val type: com.apollographql.apollo3.api.UnionType = UnionType(
            "UPIConfigurationOutcome",
            CommandValue.type,
            NoConnectionError.type,
        )
    }
}
