package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`
import com.netflix.nfgsdk.internal.graphql.data.b.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.b.flush
import com.netflix.nfgsdk.internal.graphql.data.b.resetState
import com.netflix.nfgsdk.internal.graphql.data.b.shouldSample

/**
 * Write a snapshot to a slot.
 * @param slotId ID of slot to snapshot
 * @param snapshotId snapshot id of the current slot, or null
 */
internal class SlotMutator(private val slotId: String, private val snapshotId: String?,
    private val requestUuid: String, private val userAgent: UserAgent) {

    /**
     * Every recognised or unrecognised result type yields a response with a status; only success
     * and conflict build it directly.
     */
    suspend fun mutateSlot(): MutateSlotResponse {
        val mutateSlot = `Request$ResourceLocationType`(slotId, snapshotId)
        val jsonResponse = userAgent.NetworkError().NetworkError(mutateSlot)
        val data: `Request$ResourceLocationType`.NetworkError? = jsonResponse.data

        val result = data?.values()
        // Missing data or a missing result is reported as a network error, with no snapshot or
        // payload.
        if (result == null) return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_NETWORK)

        // The result type name tells the outcome of the mutation
        val resolved = result.JSONException()
        if (resolved == shouldSample.NetworkError.NetworkError().name) {
            // The slot id echoed by the server takes precedence, falling back to the requested id
            // when absent.
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.OK,
                slotId = result.AuthFailureError()?.values() ?: slotId,
                currentSnapshotId = result.AuthFailureError()?.JSONException(),
                base64String = null,
                requestUuid = requestUuid,
                errorMessage = null
            )
        } else if (resolved == resetState.NetworkError.values().name) {
            // A conflict returns the server's current snapshot id and data instead of the written
            // ones; each is null if any link of its chain is missing.
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.SLOT_CONFLICT,
                slotId = slotId,
                currentSnapshotId = result.valueOf()?.NetworkError()?.AuthFailureError()?.values(),
                base64String = result.valueOf()?.NetworkError()?.AuthFailureError()?.valueOf()?.values(),
                requestUuid = requestUuid,
                errorMessage = null
            )
        } else if (resolved == cancelSession.JSONException.values().name) {
            return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID)
        } else if (resolved == flush.JSONException.AuthFailureError().name) {
            return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_VALIDATION)
        }
        // Any result type name not matched above falls through to an internal error.
        return ServerError.NetworkError(slotId = slotId, requestUuid = requestUuid, responseStatus = CloudSaveStatus.ERROR_INTERNAL)
    }

}
