package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.b.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.b.flush
import com.netflix.nfgsdk.internal.graphql.data.b.startSession
import com.netflix.nfgsdk.internal.graphql.data.getLogTag

/**
 * Find the resolved snapshot for a slot.
 */
internal class SlotLookup(currentGuid: String, private val slotId: String,
    private val userAgent: UserAgent
) {

    /**
     * No request uuid exists for a lookup, so every response here carries an empty string.
     */
    suspend fun lookupSlot(): MutateSlotResponse {

        val slotData = getLogTag(slotId)
        val jsonResponse = userAgent.NetworkError().values(slotData)
        val data: getLogTag.JSONException? = jsonResponse.data

        // No data from request
        val fetched = data?.JSONException()
        if (fetched == null) {
            // Missing data is treated as a network failure rather than an unknown slot.
            return ServerError.NetworkError(slotId = slotId, requestUuid = "", responseStatus = CloudSaveStatus.ERROR_NETWORK)
        }

        // The result type name tells the outcome of the lookup
        val resolved = fetched.JSONException()
        // Only this branch returns OK; the snapshot id and data come from the server and are null
        // if any link of their chain is missing.
        if (resolved == startSession.NetworkError.values().name) {

            // Slot resolved, return remote
            return MutateSlotResponse(
                responseStatus = CloudSaveStatus.OK,
                slotId = slotId,
                currentSnapshotId = fetched.NetworkError()?.values()?.valueOf()?.values(),
                base64String = fetched.NetworkError()?.values()?.valueOf()?.valueOf()?.values(),
                requestUuid = "",
                errorMessage = null
            )
        } else if (resolved == cancelSession.JSONException.values().name) {
            return ServerError.NetworkError(slotId = slotId,
                requestUuid = "", responseStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID)
        } else if (resolved == flush.JSONException.AuthFailureError().name) {
            return ServerError.NetworkError(slotId = slotId,
                requestUuid = "", responseStatus = CloudSaveStatus.ERROR_VALIDATION)
        }
        // Any result type name not matched above maps to an internal error.
        return ServerError.NetworkError(slotId = slotId,
            requestUuid = "", responseStatus = CloudSaveStatus.ERROR_INTERNAL)
    }

}
