/*
 * Sends NgpProgressDeleteSlotMutation for one slot with the expected snapshot id and converts the
 * reply into a MutateSlotResponse that carries the caller's requestUuid. The reply's __typename
 * selects the outcome. Success reports the slot id and last snapshot id. A conflict reports
 * SLOT_CONFLICT with the server's current snapshot id and base64 data. Not-found and validation
 * errors map to their statuses, anything else maps to ERROR_INTERNAL, and a missing reply maps to
 * ERROR_NETWORK.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_ValidationError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_DeleteSlotSuccess

/**
 * Write a snapshot to a slot.
 * @param slotId ID of slot to snapshot
 * @param snapshotId snapshot id of the current slot, or null
 */
internal class SlotMutator(private val slotId: String, private val snapshotId: String?,
    private val requestUuid: String, private val userAgent: UserAgent) {

    /**
     * Alias that only delegates to mutateSlot.
     */
    suspend fun NetworkError() = mutateSlot()

    suspend fun mutateSlot(): MutateSlotResponse {
        // snapshotId may be null, as the class doc allows, and is passed to the mutation
        // unchanged.
        val mutateSlot = NgpProgressDeleteSlotMutation(slotId, snapshotId)
        // The mutation goes through NetworkError(...) on the same object on which the query
        // classes call values(...).
        val jsonResponse = userAgent.NetworkError().NetworkError(mutateSlot)
        val data: NgpProgressDeleteSlotMutation.Data? = jsonResponse.data

        val result = data?.ngpProgress_deleteSlot
        // Either a missing data block or a missing deleteSlot field returns ERROR_NETWORK.
        if (result == null) return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_NETWORK)

        // The result type name tells the outcome of the mutation
        val resolved = result.__typename
        if (resolved == NGPProgress_DeleteSlotSuccess.type.name) {
            // slotId falls back to the requested id when the success payload or its slotClientId
            // is null, and base64String stays null because this branch reads no data.
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.OK,
                slotId = result.onNGPProgress_DeleteSlotSuccess?.slotClientId ?: slotId,
                currentSnapshotId = result.onNGPProgress_DeleteSlotSuccess?.lastSnapshotId,
                base64String = null,
                requestUuid = requestUuid,
                errorMessage = null
            )
        } else if (resolved == NGPProgress_SlotConflictError.type.name) {
            // Returns the server's current snapshot id and data; either one is null when any link
            // of its ?. chain is null.
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.SLOT_CONFLICT,
                slotId = slotId,
                currentSnapshotId = result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.id,
                base64String = result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                requestUuid = requestUuid,
                errorMessage = null
            )
        } else if (resolved == NGPProgress_SlotNotFoundError.type.name) {
            return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID)
        } else if (resolved == NGPProgress_ValidationError.type.name) {
            return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_VALIDATION)
        }
        // Any type name not matched above ends here.
        return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_INTERNAL)
    }

}
