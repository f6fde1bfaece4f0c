/*
 * Reads one cloud-save slot for the profile in callerGuid and delivers the outcome to a
 * ReadSlotCallback. execute runs fetchSlot, which either reports at once or starts an IO
 * coroutine. That coroutine first reconciles any LOCAL slot with KEEP_LOCAL, then runs loadSlot.
 * loadSlot asks the cloud-save client, updates databaseManager and calls reportStatus, which
 * builds the resolution info from the database and derives a status. notifyResult replaces the
 * result on a profile switch, logs through cloudSaveCl and posts the callback on the main scope.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * callerGuid is checked against the current profile in notifyResult, so a read started for one
 * profile reports ERROR_INTERRUPTED_BY_PROFILE_SWITCH if the profile changes before the result is
 * delivered.
 */
internal class values(private val callerGuid: String, private val callback: CloudSave.ReadSlotCallback, private val reqSlotId: String, private val userAgent: UserAgent, private val netflixSdk: NoConnectionError, private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException, private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.d.values) {

    suspend fun execute() {
        fetchSlot()
    }

    /**
     * Returns once the coroutine is launched, so the result arrives only through the callback.
     */
    suspend fun fetchSlot() {
        ServerError.NetworkError(callerGuid, databaseManager)
        // When this check on the app context passes, the status comes only from what
        // databaseManager already holds and cloudSaveClient is never created.
        if (ServerError.AuthFailureError(netflixSdk.appContext.context)) {
            reportStatus(CloudSaveStatus.OK)
            ServerError.NetworkError(callerGuid, databaseManager)
            return
        }

        // Any throwable in the IO coroutine is logged, mapped to a status and reported with both
        // slots null, so the callback still fires.
        val handler = CoroutineExceptionHandler { _, throwable ->
            ServerError.AuthFailureError("nf_cloudsave_OperationReadSlot", netflixSdk, throwable)
            val status = ServerError.valueOf(throwable)
            notifyResult(status, com.netflix.nfgsdk.internal.cloudsave.db.values(null, null))
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            val localSlot = databaseManager.valueOf(
                callerGuid,
                reqSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.valueOf.LOCAL.ordinal
            )
            // A stored local copy is reconciled with KEEP_LOCAL, and that finishes before the
            // remote read begins.
            if (localSlot != null) {
                resolveWithLocalSlot(this@values)
            }

            loadSlot()
        }
    }

    private suspend fun loadSlot() {
        val cloudSaveClient =
            com.netflix.nfgsdk.internal.cloudsave.e.valueOf(
                callerGuid,
                reqSlotId,
                userAgent
            )

        val readSlotData = cloudSaveClient.JSONException()
        // When the read status passes this check, the database is left as it is and only the
        // status is reported.
        if (ServerError.JSONException(readSlotData.values())) {
            // do nothing, fall through to the reportStatus
        } else if (readSlotData.NetworkError() != null) {
            databaseManager.NetworkError(ServerError.valueOf(callerGuid, readSlotData))
        } else {
            databaseManager.JSONException(
                callerGuid,
                reqSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.valueOf.REMOTE.ordinal
            )
        }

        // The client's status becomes clientStatus, which the rules in reportStatus can override.
        reportStatus(readSlotData.values())
        ServerError.NetworkError(callerGuid, databaseManager)
    }

    /**
     * Later rules override earlier ones. For example, with both slots present, the first rule
     * gives SLOT_CONFLICT. If clientStatus also passes the JSONException check, the third rule
     * turns it into OK. With neither slot present and the context check passing, the result is
     * ERROR_UNKNOWN_SLOT_ID.
     */
    private suspend fun reportStatus(clientStatus: CloudSaveStatus) {
        val resolutionInfo = ServerError.JSONException(
            callerGuid,
            reqSlotId,
            databaseManager
        )

        // both slots present: report a conflict
        var intermediateStatus = clientStatus
        if (resolutionInfo.values() != null && resolutionInfo.JSONException() != null) {
            intermediateStatus = CloudSaveStatus.SLOT_CONFLICT
        }

        // neither slot present
        var status = intermediateStatus
        if (ServerError.AuthFailureError(netflixSdk.appContext.context) &&
                resolutionInfo.values() == null && resolutionInfo.JSONException() == null) {
            status = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }

        status = if (ServerError.JSONException(clientStatus) && (resolutionInfo.values() != null || resolutionInfo.JSONException() != null)) {
            // at least one slot present
            CloudSaveStatus.OK
        } else {
            status
        }

        notifyResult(status, resolutionInfo)
    }

    private fun notifyResult(report: CloudSaveStatus, resolutionInfo: com.netflix.nfgsdk.internal.cloudsave.db.values) {
        var status = report
        var resolutionInfo1 = resolutionInfo
        // On a profile switch, both slots are emptied, so the callback takes the single-slot
        // branch with an ExtendedSlotInfo(null).
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            status = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resolutionInfo1 = com.netflix.nfgsdk.internal.cloudsave.db.values(null, null)
        }

        ServerError.values("nf_cloudsave_OperationReadSlot", status, resolutionInfo1)

        // The logged slot info reads the unswitched resolutionInfo, preferring JSONException()
        // over values().
        var slotInfo = resolutionInfo.JSONException()?.JSONException()
        if (slotInfo == null) {
            slotInfo = resolutionInfo.values()?.JSONException()
        }

        cloudSaveCl.values(
            CloudSaveReadType.readId,
            reqSlotId,
            status.name,
            slotInfo
        )

        // The callback runs on the main scope even when notifyResult is called from the IO
        // coroutine or its handler.
        MainScope().launch {
            val result = CloudSave.ReadSlotResult()

            if (resolutionInfo1.values() != null && resolutionInfo1.JSONException() != null) {
                result.status = status
                result.slotInfo = ExtendedSlotInfo(null)
                result.conflictResolution = ServerError.values(resolutionInfo1)
                callback.onResult(result)
            } else {
                result.status = status
                // Here values() is preferred over JSONException(), the reverse of the order used
                // for logging.
                var slotId = resolutionInfo1.values()?.JSONException()
                if (slotId == null) {
                    slotId = resolutionInfo1.JSONException()?.JSONException()
                }
                result.slotInfo = ExtendedSlotInfo(slotId)
                result.conflictResolution = null
                callback.onResult(result)
            }
        }
    }

    companion object {

        /**
         * Builds the conflict-resolution operation with KEEP_LOCAL and suspends until reconcile
         * returns.
         */
        private suspend fun resolveWithLocalSlot(
            values: values
        ) {
            JSONException(
                values.callerGuid,
                values.reqSlotId,
                values.userAgent,
                values.netflixSdk,
                values.databaseManager,
                CloudSaveResolution.KEEP_LOCAL,
                { onResolveConflict(it) },
                values.cloudSaveCl
            ).reconcile()
        }

        private fun onResolveConflict(result: CloudSave.ResolveConflictResult) {
            // the resolution status is only read, not acted on
            result.status
        }
    }
}
