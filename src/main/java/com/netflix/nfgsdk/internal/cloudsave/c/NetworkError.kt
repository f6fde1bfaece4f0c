/*
 * Answers a request for a caller's cloud-save slot ids and hands them to a GetSlotIdsCallback.
 * execute runs fetchSlotIds, which starts an IO coroutine that either reads ids from
 * databaseManager alone or lists the remote slots, prunes cached remote entries missing from that
 * list, and merges the remote and cached ids. Each branch, and the exception handler, ends in
 * notifyResult. notifyResult rechecks the current profile, may adjust the status, passes the
 * status name to cloudSaveCl and delivers the result on the main thread. callerGuid scopes every
 * database query and the profile check.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.d.values as CloudSaveCl
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException as CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf as SlotSource
import com.netflix.nfgsdk.internal.cloudsave.e.NetworkError as RemoteSlotIdsRequest
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError as RemoteSlotIdsResult

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NetworkError(
    private val callerGuid: String,
    private val callback: CloudSave.GetSlotIdsCallback,
    private val userAgent: UserAgent,
    private val netflixSdk: NoConnectionError,
    private val databaseManager: CloudSaveDatabase,
    private val cloudSaveCl: CloudSaveCl
) {
    /**
     * Returns as soon as the coroutine is launched, because fetchSlotIds does not join the job;
     * the outcome arrives only through the callback.
     */
    suspend fun execute() {
        fetchSlotIds()
    }

    companion object

    /**
     * Collects the slot ids of the caller, from the local cache only or merged
     * with the remote slot list, and reports them to the callback.
     */
    suspend fun fetchSlotIds() {
        // A fresh scope is created per call and is not kept, so nothing here can cancel the
        // launched job.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        // Any exception thrown in the block is routed to this handler, so the callback still gets
        // an answer, with an empty id list.
        coroutineScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    ServerError.AuthFailureError(
                        "nf_cloudsave_OperationGetIds",
                        netflixSdk,
                        exception
                    )
                    // The failure is turned into a CloudSaveStatus by ServerError.valueOf before
                    // being reported.
                    val status = ServerError.valueOf(exception)
                    notifyResult(status, emptyList())
                }
            }
        ) {
            ServerError.NetworkError(callerGuid, databaseManager)
            val gameAppContext = netflixSdk.appContext
            val context: Context = gameAppContext.context
            // The true branch never contacts the server and reports OK with whatever the cache
            // holds.
            if (ServerError.AuthFailureError(context)) {
                val ids = getLocalSlotIds()
                notifyResult(CloudSaveStatus.OK, ids)
            } else {
                // step #0: list the remote slots
                val remoteSlots = RemoteSlotIdsRequest(userAgent).NetworkError() as RemoteSlotIdsResult
                // Pruning must run before the cache is read on the next step, so deleted ids do
                // not reappear in the merged list.
                syncRemoteSlots(remoteSlots)
                // step #4: merge all found slots
                val cachedSlotIds = databaseManager.JSONException(callerGuid)
                val slots = remoteSlots.AuthFailureError()

                // Remote ids come first and duplicates are dropped, e.g. remote [a, b] plus cached
                // [b, c] gives [a, b, c].
                val all = (slots + cachedSlotIds).distinct()
                // The status comes from the remote listing even though the ids include cached
                // ones; notifyResult may still turn a status into OK when ids are present.
                notifyResult(remoteSlots.JSONException(), all)
            }
            ServerError.NetworkError(callerGuid, databaseManager)
        }
    }

    private suspend fun getLocalSlotIds(): List<String> {
        val ids = databaseManager.AuthFailureError(callerGuid).distinct()
        return ids
    }

    private suspend fun syncRemoteSlots(
        remoteSlots: RemoteSlotIdsResult
    ) {
        // step #1: check if the first query succeeded
        if (ServerError.JSONException(remoteSlots.JSONException())) {
            return  // failed to list remote slots, abort
        }

        // step #2: now delete all slots that exist in cache but not in server response
        val servedSlots = databaseManager.JSONException(
            callerGuid, SlotSource.REMOTE.ordinal
        ).toMutableList()
        // What remains after removal is stale, e.g. cached [b, d] against remote [a, b] leaves [d]
        // to delete.
        for (id in remoteSlots.AuthFailureError()) {
            servedSlots.remove(id)
        }
        for (toDelete in servedSlots) {
            databaseManager.JSONException(
                callerGuid,
                toDelete, SlotSource.REMOTE.ordinal
            )
        }
    }

    private fun notifyResult(
        status: CloudSaveStatus,
        slotIds: List<String>
    ) {
        var status = status
        var slotIds = slotIds

        // User validity re-check
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            status =
                CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            slotIds = emptyList()
        }
        // Runs after the profile check, so a profile-switch result with its emptied list is never
        // overridden.
        if (ServerError.JSONException(status) && !slotIds.isEmpty()) {
            // overrides the status when there are slot ids to return
            status = CloudSaveStatus.OK
        }
        cloudSaveCl.valueOf(
            CloudSaveReadType.getIds, null,
            status.name
        )
        val finalSlotIds = slotIds
        val finalStatus = status
        // The callback is invoked on the main thread through a new MainScope, after cloudSaveCl
        // has already received the final status.
        MainScope().launch {
            val result = CloudSave.GetSlotIdsResult()
            result.status = finalStatus
            result.slotIds = finalSlotIds
            callback.onResult(result)
        }
    }
}
