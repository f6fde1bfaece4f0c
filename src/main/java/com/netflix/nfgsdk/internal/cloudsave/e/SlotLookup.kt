/*
 * Reads one slot's current snapshot by running NgpProgressReadSlotQuery, imported as getLogTag,
 * for the slot id, and converts the reply into a MutateSlotResponse. A missing reply becomes
 * ERROR_NETWORK. Otherwise the reply's __typename picks the status: a resolved slot returns its
 * snapshot id and base64 data, not-found and validation errors map to their own CloudSaveStatus
 * values, and any other type maps to ERROR_INTERNAL.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_ValidationError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as getLogTag

/**
 * Find the resolved snapshot for a slot.
 */
internal class SlotLookup(currentGuid: String, private val slotId: String,
    private val userAgent: UserAgent
) {

    /**
     * Alias that only delegates to lookupSlot.
     */
    suspend fun JSONException() = lookupSlot()

    suspend fun lookupSlot(): MutateSlotResponse {

        val slotData = getLogTag(slotId)
        val jsonResponse = userAgent.NetworkError().values(slotData)
        val data: getLogTag.Data? = jsonResponse.data

        // No data from request
        val fetched = data?.ngpProgress_slot
        // Both a null data block and a null slot field end up here.
        if (fetched == null) {
            return ServerError.NetworkError(slotId = slotId, requestUuid = "", responseStatus = CloudSaveStatus.ERROR_NETWORK)
        }

        // The result type name tells the outcome of the lookup
        val resolved = fetched.__typename
        // An OK result can still carry a null snapshot id or data, because each step of the ?.
        // chain below yields null when any link is missing.
        if (resolved == NGPProgress_Slot.type.name) {

            // Slot resolved, return remote
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.OK,
                slotId = slotId,
                currentSnapshotId = fetched.onNGPProgress_Slot?.currentSnapshot?.snapshot?.id,
                base64String = fetched.onNGPProgress_Slot?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                requestUuid = "",
                errorMessage = null
            )
        } else if (resolved == NGPProgress_SlotNotFoundError.type.name) {
            return ServerError.NetworkError(slotId = slotId,
                requestUuid = "", responseStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID)
        } else if (resolved == NGPProgress_ValidationError.type.name) {
            return ServerError.NetworkError(slotId = slotId,
                requestUuid = "", responseStatus = CloudSaveStatus.ERROR_VALIDATION)
        }
        // Any type name not matched above lands here, including result types this code does not
        // list.
        return ServerError.NetworkError(slotId = slotId,
            requestUuid = "", responseStatus = CloudSaveStatus.ERROR_INTERNAL)
    }

}
