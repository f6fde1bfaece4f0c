/*
 * Runs one save-slot request: execute rejects slots without data, builds a slot record tied to the
 * request id and, depending on a context check, reports success at once or hands the slot to
 * valueOf first. sendResponse converts the status, records it under the saveSlot write type and
 * posts a SaveSlotResult to the callback on the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.values as dbValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * reqUuid goes into both the coroutine context and the slot record, so both refer to the same
 * request.
 */
internal class Request(callerGuid: String, reqSlotId: String, userAgent: UserAgent, netflixSdk: NoConnectionError, databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException, private val slotInfo: SlotInfo, private val callback: CloudSave.SaveSlotCallback, private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.d.values, private val reqUuid: String = ServerError.valueOf()) : AuthFailureError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    suspend fun execute() {

        JSONException(slotInfo)

        // The job runs in a new IO scope, so execute returns once it is launched, not when the
        // save finishes.
        CoroutineScope(Dispatchers.IO)
            .launch(values("nf_cloudsave_OperationSaveSlot", reqUuid)) {
                // Missing bytes fail validation before any slot is built, so nothing else runs.
                if (slotInfo.dataBytes == null)
                {
                    NetworkError(CloudSaveStatus.ERROR_VALIDATION , values())
                    return@launch;
                }
                val slot = NetworkError(slotInfo,reqUuid)
                NetworkError(slot)
                val dbValues = ServerError

                val context: Context = netflixSdk.appContext.context
                // Both branches end with the same ServerError.NetworkError call; only this branch
                // reports a status here.
                if (dbValues.AuthFailureError(context))
                {
                    NetworkError(CloudSaveStatus.OK,values())
                    dbValues.NetworkError(JSONException(), NetworkError())
                    return@launch
                }
                else {
                    valueOf("nf_cloudsave_OperationSaveSlot", slot)
                    dbValues.NetworkError(JSONException(), NetworkError())
                    return@launch
                }
            }
    }

    override fun sendResponse(status: CloudSaveStatus, message: String?, dbValues: dbValues?) {
        val nflxStatus = ServerError.JSONException(status, message, JSONException(), valueOf().currentProfileGuid)

        cloudSaveCl.values(CloudSaveWriteType.saveSlot, values(), nflxStatus.name)

        // With stored values, the result also carries a conflict resolution built from them.
        if (dbValues == null) {
            MainScope().launch {
                callback.onResult(CloudSave.SaveSlotResult().also { it.status = nflxStatus })
            }
        } else {
            ServerError.values("nf_cloudsave_OperationSaveSlot", nflxStatus, dbValues)
            MainScope().launch {
                callback.onResult(CloudSave.SaveSlotResult().also {
                    it.status = nflxStatus
                    it.conflictResolution =
                        ServerError.values(dbValues)
                })
            }
        }
    }

    companion object values
}
