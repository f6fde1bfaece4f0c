/*
 * Sends one save-slot GraphQL mutation carrying a base64 payload through the user agent and turns
 * the reply into a per-slot result tagged with a CloudSaveStatus and the request UUID. The reply's
 * __typename picks the outcome. Success and slot conflict return the server's current snapshot id
 * and its direct-download data. A missing payload, each known error type and any unknown type
 * return an error result built only from the slot id, the request UUID and a status.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SaveSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SlotLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SnapshotChecksumError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_ValidationError
import com.netflix.nfgsdk.internal.graphql.data.b.SizeLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SlotConflictError

class SlotSaveExecutor(private val slotId: String, private val snapshotId: String?,
                       private val base64String: String, private val requestUuid: String,
                       private val userAgent: UserAgent) {
    /**
     * Alias that only runs execute, so both names send the same mutation.
     */
    suspend fun valueOf() = execute()

    suspend fun execute(): AuthFailureError {
        val truncatedError = base64String.substring(0, Math.min(base64String.length, 10))
        val originalLength = base64String.length
        // The payload goes into the mutation twice: once as-is, and once through
        // ServerError.NetworkError.JSONException, whose result is the fourth argument. snapshotId
        // may be null.
        val msg: Mutation<VolleyError.Data> = VolleyError(slotId, snapshotId, base64String,
                ServerError.NetworkError.JSONException(base64String))
        // Suspends until the network call returns.
        val errorResponse: ApolloResponse<VolleyError.Data> = userAgent.NetworkError().NetworkError(msg)
        // A reply with no data or no save-slot field is reported as ERROR_NETWORK, whatever
        // GraphQL errors it carries.
        val saveResponse = errorResponse.data?.ngpProgressSaveSlot ?: run {
            val errorStatus: CloudSaveStatus = CloudSaveStatus.ERROR_NETWORK
            return ServerError.NetworkError.NetworkError(slotId, requestUuid, errorStatus)
        }
        val operationName = saveResponse.__typename
        // Compares against the generated schema type names; a type name with no branch falls
        // through to ERROR_INTERNAL.
        when (operationName) {
            NGPProgress_SaveSlotSuccess.type.name -> {
                // Each step is null-tolerant, so a success reply that lacks the snapshot still
                // returns OK, with a null id and null data.
                val currentSnapshotId = saveResponse.onSaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.id
                val currentEtag = saveResponse.onSaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.directDownload?.base64Data
                return AuthFailureError(CloudSaveStatus.OK, slotId, currentSnapshotId, currentEtag, null, requestUuid)
            }
            NGPProgress_SlotConflictError.type.name -> {
                // On conflict the id and data come from the snapshot the server already holds, not
                // the one just sent.
                val currentSnapshotId = saveResponse.onSlotConflictError?.currentSnapshot?.snapshot?.id
                val currentEtag = saveResponse.onSlotConflictError?.currentSnapshot?.snapshot?.directDownload?.base64Data
                return AuthFailureError(CloudSaveStatus.SLOT_CONFLICT, slotId, currentSnapshotId, currentEtag, null, requestUuid)
            }
            // A checksum mismatch has no status of its own and is reported as ERROR_INTERNAL.
            NGPProgress_SnapshotChecksumError.type.name -> {
                val error = CloudSaveStatus.ERROR_INTERNAL
                return ServerError.NetworkError.NetworkError(slotId, requestUuid, error)
            }
            NGPProgress_SlotLimitExceededError.type.name -> return ServerError.NetworkError.NetworkError(slotId, requestUuid, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED)
            SizeLimitExceededError.type.name -> return ServerError.NetworkError.NetworkError(slotId, requestUuid, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED)
            NGPProgress_ValidationError.type.name -> return ServerError.NetworkError.NetworkError(slotId, requestUuid, CloudSaveStatus.ERROR_VALIDATION)
            else -> return ServerError.NetworkError.NetworkError(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL)
        }

    }
}
