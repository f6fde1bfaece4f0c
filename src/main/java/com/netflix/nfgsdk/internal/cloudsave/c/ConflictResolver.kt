/*
 * Settles a cloud-save slot conflict in the background and reports the outcome to the caller.
 * resolveConflict launches reconcile on an IO coroutine. When the resolution is KEEP_REMOTE,
 * reconcile records the slot with a REMOTE origin. Otherwise it promotes the conflict copy, or
 * failing that the local copy, to a new local slot and pushes it through SlotUpdater or
 * updateSlot. sendResponse turns a status into a result, passes it to cloudSaveCl.resolve and
 * hands it to the callback on the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotOrigin
import com.netflix.nfgsdk.internal.cloudsave.db.SlotValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * reqUuid labels the coroutine's exception handler and the rebuilt slot, so both refer to the same
 * request.
 */
class ConflictResolver(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: NoConnectionError,
    databaseManager: DatabaseManager,
    private val resolution: CloudSaveResolution,
    private val callback: CloudSave.ResolveConflictCallback,
    private val cloudSaveCl: CloudSaveClient,
    private val reqUuid: String = ServerError.valueOf()
) :
    CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    suspend fun execute() {
        resolveConflict()
    }

    suspend fun resolveConflict() {
        // The launch is not awaited, so this returns before reconcile finishes; any exception
        // thrown inside is sent to the handler tagged with reqUuid.
        CoroutineScope(Dispatchers.IO).launch(
            exceptionHandler(
                "nf_cloudsave_OperationResolveConflict",
                reqUuid
            )
        ) {
            reconcile()
        }
    }

    suspend fun reconcile() {
        // Keeping the remote copy needs no lookup or upload, only the REMOTE origin record and an
        // OK status.
        if (CloudSaveResolution.KEEP_REMOTE == resolution) {
            databaseManager.putSlot(callerGuid, reqSlotId, SlotOrigin.REMOTE.ordinal)
            completeOk()
            return
        }
        // also returns the slot itself, so the elvis branch reports OK only when lookupSlot finds
        // no copy at all.
        lookupSlot()?.also { slot ->
            applySlot(slot)
            // When this check on the app context is true, the applied slot is reported as OK and
            // no update is sent.
            if (ServerError.AuthFailureError(netflixSdk.appContext.context)) {
                completeOk()
                return
            }
            // A slot without a payload goes through SlotUpdater, whose result status is forwarded;
            // a slot with a payload is pushed directly by updateSlot.
            if (slot.getPayload() == null) {
                SlotUpdater(
                    callerGuid, {
                        notifyStatus(it.status, reqSlotId, null)
                    },
                    reqSlotId, userAgent, netflixSdk, databaseManager, cloudSaveCl
                ).update()
            } else {
                updateSlot("nf_cloudsave_OperationResolveConflict", slot)
            }

            // This step also runs at the end of completeOk, so every path through reconcile ends
            // with it.
            ServerError.NetworkError(callerGuid, databaseManager)
        } ?: completeOk()
    }

    /**
     * The CONFLICT copy is preferred over the LOCAL copy, and the result is re-tagged with LOCAL
     * origin and reqUuid.
     */
    private suspend fun lookupSlot(): Slot? {
        val slot =
            databaseManager.findSlot(callerGuid, reqSlotId, SlotOrigin.CONFLICT.ordinal)
                ?: databaseManager.findSlot(
                    callerGuid, reqSlotId, SlotOrigin.LOCAL.ordinal
                ) ?: return null
        return Slot(
            callerGuid,
            reqSlotId,
            slot.getPayload(),
            SlotOrigin.LOCAL.ordinal,
            null,
            reqUuid
        )
    }

    private suspend fun completeOk() {
        notifyStatus(CloudSaveStatus.OK, reqSlotId, null)
        ServerError.NetworkError(callerGuid, databaseManager)
    }

    override fun sendResponse(status: CloudSaveStatus, slotId: String?, slotValues: SlotValues?) {
        // The status, slot id, caller guid and current profile are folded into a single result,
        // whose name is sent to the client.
        val result = ServerError.JSONException(
            status,
            slotId,
            callerGuid,
            userAgent.currentProfileGuid
        )
        cloudSaveCl.resolve(resolution, slotId, result.name)
        // The callback runs on the main thread, even though reconcile runs on IO.
        MainScope().launch {
            callback.onResult(CloudSave.ResolveConflictResult().apply {
                this.status = result
            })
        }
    }

    companion object
}
