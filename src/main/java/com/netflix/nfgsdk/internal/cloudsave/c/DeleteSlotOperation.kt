package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveLogger as values
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import com.netflix.nfgsdk.internal.cloudsave.e.AuthFailureError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * An operation for removing a cloud save slot.
 *
 * It removes the local copy of the slot and, when the network is available,
 * queries the backend for the slot and handles the backend's response.
 */
internal class DeleteSlotOperation(
    private val callerGuid: String,
    private val callback: CloudSave.DeleteSlotCallback,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NoConnectionError,
    private val databaseManager: JSONException,
    private val cloudSaveCl: values,
    private val reqUuid: String = ServerError.NetworkError.valueOf(),
) {
    // The names the cloud-save service and the conflict resolver start it by.
    suspend fun execute() {
        startDeleteSlot()
    }

    suspend fun update() {
        startDeleteSlot()
    }

    /**
     * Starts a delete slot operation on the IO dispatcher.
     *
     * Uncaught exceptions are mapped to a status and passed to the callback.
     */
    suspend fun startDeleteSlot() {
        ServerError.NetworkError.NetworkError(callerGuid, databaseManager)
        val scope = CoroutineScope(Dispatchers.IO)
        // Any exception thrown inside deleteSlot, including the null assertion below, ends here.
        // It is turned into a status and reported to the callback with no conflict resolution.
        val handler = CoroutineExceptionHandler { coroutineContext, exception ->
            ServerError.NetworkError.AuthFailureError(TAG, netflixSdk as NetflixSdk, exception)
            val status = ServerError.NetworkError.valueOf(exception)
            sendResponse(status, reqSlotId, null)
        }
        // The work runs in a new IO scope. startDeleteSlot returns once it is launched, not when
        // the delete has finished.
        scope.launch(handler) {
            deleteSlot()
        }
    }

    /**
     * Runs a delete slot operation.
     *
     * Without network, only the local copy is deleted.  With network, the
     * local copy is removed, the backend is queried for the slot and its
     * response is handled.
     */
    private suspend fun deleteSlot() {
        val context = netflixSdk.appContext.context
        // Without network only the local copy is removed, and OK is reported even if the slot
        // never existed. The backend is not contacted.
        if (ServerError.NetworkError.AuthFailureError(context)) {
            // If no network is available, we delete the local copy.
            databaseManager.JSONException(callerGuid, reqSlotId)

            // Slot doesn't exist? deletion succeeded anyway.
            sendResponse(CloudSaveStatus.OK, reqSlotId, null)
            ServerError.NetworkError.NetworkError(callerGuid, databaseManager)
            return
        }

        // find the remote key via the REMOTE database view
        val fileKey = databaseManager.values(
            callerGuid,
            reqSlotId,
            valueOf.REMOTE.ordinal
        )
        // The state is marked LOCAL but carries the key read from the REMOTE view. That key is
        // read before the local copy is removed below.
        val slotState = Slot(
            callerGuid,
            reqSlotId,
            null,
            valueOf.LOCAL.ordinal,
            fileKey,
            reqUuid
        )

        // remove local copy
        removeSlotLocally(slotState)

        // query the backend for this slot
        val slotError = slotState.ServerError()!!
        // If ServerError() returns null, the assertion throws, and the exception handler reports a
        // status instead of the backend being queried.
        val slotStateResponse = com.netflix.nfgsdk.internal.cloudsave.e.JSONException(reqSlotId, fileKey, slotError, userAgent)
        val response = slotStateResponse.NetworkError()
        handleResponse(slotState, response)
    }

    private suspend fun removeSlotLocally(
        slotState: Slot
    ) {
        // delete from the database
        databaseManager.JSONException(callerGuid, reqSlotId)
        databaseManager.NetworkError(slotState)
    }

    private suspend fun handleResponse(
        slotState: Slot,
        slotResponse: AuthFailureError
    ) {
        val newSlotState = databaseManager.JSONException(
            callerGuid,
            slotResponse.JSONException(),
            slotResponse.valueOf()
        )
        // A null here is reported as ERROR_NETWORK. The early return skips the final call after
        // the when block.
        if (newSlotState == null) {
            sendResponse(
                CloudSaveStatus.ERROR_NETWORK,
                slotResponse.JSONException(),
                null
            )
            return
        }

        // This early return also skips the when block and the final call.
        if (ServerError.NetworkError.JSONException(slotResponse.values())) {
            sendResponse(
                slotResponse.values(),
                slotResponse.JSONException(),
                null
            )
            return
        }

        // Every branch first stores the response's slot data before reporting.
        when (slotResponse.values()) {
            // On slot conflict, store both slot states and pass the conflict
            // resolution to the callback.
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.valueOf(callerGuid, reqSlotId, slotResponse.valueOf())

                // Both the local state and the backend's state are stored before the resolution is
                // built from databaseManager.
                var conflict = ServerError.NetworkError.NetworkError(callerGuid, slotState)
                databaseManager.valueOf(conflict)
                conflict = ServerError.NetworkError.valueOf(callerGuid, slotResponse)
                databaseManager.valueOf(conflict)
                val resolution = ServerError.NetworkError.JSONException(callerGuid, reqSlotId, databaseManager)
                // Only the conflict branch passes a non-null resolution to sendResponse.
                sendResponse(slotResponse.values(), reqSlotId, resolution)
            }
            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.valueOf(callerGuid, reqSlotId, slotResponse.valueOf())
                // These statuses also remove the slot's REMOTE view entry.
                databaseManager.JSONException(callerGuid, reqSlotId, valueOf.REMOTE.ordinal)
                sendResponse(
                    slotResponse.values(),
                    slotResponse.JSONException(),
                    null
                )
            }
            CloudSaveStatus.OK -> {
                databaseManager.valueOf(callerGuid, reqSlotId, slotResponse.valueOf())
                sendResponse(
                    CloudSaveStatus.OK,
                    slotResponse.JSONException(),
                    null
                )
            }
            else -> {
                databaseManager.valueOf(callerGuid, reqSlotId, slotResponse.valueOf())
                sendResponse(slotResponse.values(), reqSlotId, null)
            }
        }

        // This runs only when no early return was taken above.
        ServerError.NetworkError.NetworkError(callerGuid, databaseManager)
    }

    private fun sendResponse(
        status: CloudSaveStatus,
        slotId: String,
        conflictResolution: com.netflix.nfgsdk.internal.cloudsave.db.values?
    ) {
        val result = ServerError.NetworkError.JSONException(
            status,
            slotId,
            callerGuid,
            userAgent.getCurrentProfileGuid()
        )

        // Log operation status to CL.
        values.AuthFailureError.values(
            cloudSaveCl,
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            result.name
        )


        "sendResponse: status: ${result.name}"
        if (conflictResolution == null) {
            // Callbacks are always delivered on the main dispatcher, whatever thread sendResponse
            // is called from.
            MainScope().launch {
                val r = CloudSave.DeleteSlotResult()
                r.status = result
                callback.onResult(r)
            }
            return
        }

        // This path is reached only for conflicts. The result then carries both the status and the
        // converted resolution.
        ServerError.NetworkError.values("nf_cloudsave_OperationDeleteSlot", result, conflictResolution)
        MainScope().launch {
            val r = CloudSave.DeleteSlotResult()
            r.status = result
            r.conflictResolution = ServerError.NetworkError.values(conflictResolution)
            callback.onResult(r)
        }

    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationDeleteSlot"
    }
}
