/*
 * Defines the Apollo ObjectType for NGPProgress_Slot, the non-error member of the FetchSlotOutcome
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_Slot {
    companion object {
        val type = ObjectType("NGPProgress_Slot")
    }
}
