/*
 * Declares NGPProgress_DeleteSlotSuccess as an Apollo ObjectType, the success member of the
 * DeleteSlotOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_DeleteSlotSuccess {
    companion object {
        val type = ObjectType("NGPProgress_DeleteSlotSuccess")
    }
}
