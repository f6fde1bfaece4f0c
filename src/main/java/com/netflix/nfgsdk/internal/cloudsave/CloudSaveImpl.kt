/*
 * Routes the five cloud-save operations (list slot ids, save, read, delete, resolve conflict) from
 * the game to request objects that run in a background coroutine scope and share the client, the
 * SDK and the database. Each public method first calls checkStatus to confirm that a UserAgent is
 * set and a profile is selected. If either check fails, a notify helper logs the failure and
 * delivers a result on the main thread. Otherwise the method captures the profile GUID, records
 * the operation on the client and launches the matching request, with a handler that turns
 * exceptions into a result. The database opens only once the platform listener hands over the
 * UserAgent, closes on sign-out, and reopens on sign-in along with a fresh scope.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.valueOf as Logger
import com.netflix.mediaclient.service.ParseError as InitializationListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.NetflixSdkInternal
import com.netflix.nfgsdk.internal.cloudsave.c.DeleteSlotOperation as DeleteSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.c.NetworkError as GetSlotIdsRequest
import com.netflix.nfgsdk.internal.cloudsave.c.values as ReadSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.c.ConflictResolver as ResolveConflictRequest
import com.netflix.nfgsdk.internal.cloudsave.c.Request as SaveSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository as CloudSaveDatabase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implementation of the [CloudSave] interface.
 *
 * Methods of this class are safe to call from the main thread. It will dispatch network and DB
 * operations to a background thread.
 */
class CloudSaveImpl(
    private val cloudSaveCl: CloudSaveClient,
    private val netflixSdk: NetflixSdkInternal,
) : CloudSave {
    /**
     * Set upon initialization; null until then.
     */
    var userAgent: UserAgent? = null

    /**
     * Coroutine scope for background operations.
     *
     * This gets cancelled when the user signs out; it is replaced by a new instance when the
     * user signs in.
     */
    var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Cloud save DB.
     */
    val database: CloudSaveDatabase

    /**
     * The database object is built right away but only opened later by the listener; until then
     * userAgent is null, so every call gets ERROR_PLATFORM_NOT_INITIALIZED from checkStatus.
     */
    init {
        // Use the application context.
        val context = netflixSdk.appContext.context
        database = CloudSaveDatabase(context)


        // We don't know at construction time whether UserAgent has been initialized yet, so we wait
        // for initialization and only after that do we open the database.
        val listener = object: InitializationListener {
            // userAgent is stored before anything else because addUserListener dereferences it
            // with !!, and setting it is what lets checkStatus pass its first check.
            override fun AuthFailureError(userAgent: UserAgent) {
                this@CloudSaveImpl.userAgent = userAgent
                database.open()
                Logger.valueOf("nf_cloudsave", "onInitialized")
                addUserListener()
            }

            // Only logs the failure; userAgent stays null, so every later operation short-circuits
            // with ERROR_PLATFORM_NOT_INITIALIZED.
            override fun JSONException(status: Status) {
                Logger.AuthFailureError("nf_cloudsave", "onInitializationFailed $status")
            }
        }

        // The listener is only registered here, so its callbacks may fire after the constructor
        // has returned.
        netflixSdk.platform.NetworkError(listener)
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            notifyGetSlotIds(callback, status, emptyList())
            return
        }
        // checkStatus has just confirmed that both values are non-null. The GUID is captured now
        // so the exception handler can compare it with whatever profile is current when a failure
        // happens.
        val profileGuid = userAgent!!.currentProfileGuid!!

        // Converts an exception escaping the request into a result. For example, a GUID captured
        // as "A" while the current GUID is still "A" yields ERROR_UNKNOWN, but a current GUID of
        // "B" yields ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
        val handler = CoroutineExceptionHandler { _, t ->
            logError("getSlotIds() threw an exception", t)
            val status = checkProfile(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            notifyGetSlotIds(callback, status, emptyList())
        }
        // The scope uses a SupervisorJob, so one failed operation does not cancel other operations
        // running in the same scope.
        scope.launch(handler) {
            cloudSaveCl.logStart(CloudSaveReadType.getIds)
            // The callback is handed to the request, so delivering a successful result is left to
            // the request's execute.
            GetSlotIdsRequest(profileGuid, callback, userAgent!!, netflixSdk, database, cloudSaveCl).execute()
        }
    }

    /**
     * Each notify helper first logs the failure with the status name, then posts the callback
     * through a new MainScope, so the game receives the result on the main thread even when the
     * helper runs from the IO handler.
     */
    private fun notifyGetSlotIds(
        callback: CloudSave.GetSlotIdsCallback,
        status: CloudSaveStatus,
        slotIds: List<String>
    ) {
        // Reached both from the early-return path and from the exception handler. slotIds is
        // always an empty list at the shown call sites.
        cloudSaveCl.logFailure(CloudSaveReadType.getIds, null, status.name)
        MainScope().launch {
            val result = CloudSave.GetSlotIdsResult()
            result.status = status
            result.slotIds = slotIds
            callback.onResult(result)
        }
    }

    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            notifySaveSlot(callback, slotId, status)
            return
        }
        val profileGuid = userAgent!!.currentProfileGuid!!

        val handler = CoroutineExceptionHandler { _, t ->
            logError("saveSlot(\"$slotId\") threw an exception", t)
            val status = checkProfile(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            notifySaveSlot(callback, slotId, status)
        }
        scope.launch(handler) {
            // Unlike the read operations, the write is recorded on the client together with the
            // slot's data bytes before the request runs.
            cloudSaveCl.writeSlot(CloudSaveWriteType.saveSlot, slotId, slotInfo.dataBytes)
            SaveSlotRequest(profileGuid, slotId, userAgent!!, netflixSdk, database, slotInfo, callback, cloudSaveCl).execute()
        }
    }

    private fun notifySaveSlot(
        callback: CloudSave.SaveSlotCallback,
        slotId: String,
        status: CloudSaveStatus
    ) {
        cloudSaveCl.logFailure(CloudSaveWriteType.saveSlot, slotId, status.name)
        MainScope().launch {
            val result = CloudSave.SaveSlotResult()
            result.status = status
            callback.onResult(result)
        }
    }

    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            notifyReadSlot(callback, slotId, status)
            return
        }
        val profileGuid = userAgent!!.currentProfileGuid!!

        val handler = CoroutineExceptionHandler { _, t ->
            logError("readSlot(\"$slotId\") threw an exception", t)
            val status = checkProfile(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            notifyReadSlot(callback, slotId, status)
        }
        scope.launch(handler) {
            cloudSaveCl.logStart(CloudSaveReadType.readId, slotId)
            ReadSlotRequest(profileGuid, callback, slotId, userAgent!!, netflixSdk, database, cloudSaveCl).execute()
        }
    }

    private fun notifyReadSlot(
        callback: CloudSave.ReadSlotCallback,
        slotId: String,
        status: CloudSaveStatus
    ) {
        cloudSaveCl.logFailure(CloudSaveReadType.readId, slotId, status.name)
        MainScope().launch {
            val result = CloudSave.ReadSlotResult()
            result.status = status
            // Failed reads still carry a non-null slotInfo, built from null, rather than leaving
            // the field unset.
            result.slotInfo = ExtendedSlotInfo(null)
            callback.onResult(result)
        }
    }

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            notifyDeleteSlot(callback, slotId, status)
            return
        }
        val profileGuid = userAgent!!.currentProfileGuid!!

        val handler = CoroutineExceptionHandler { _, t ->
            logError("deleteSlot(\"$slotId\") threw an exception", t)
            val status = checkProfile(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            notifyDeleteSlot(callback, slotId, status)
        }
        scope.launch(handler) {
            cloudSaveCl.logStart(CloudSaveWriteType.deleteSlot, slotId)
            DeleteSlotRequest(profileGuid, callback, slotId, userAgent!!, netflixSdk, database, cloudSaveCl).execute()
        }
    }

    /**
     * The checks run in order. With no UserAgent the result is ERROR_PLATFORM_NOT_INITIALIZED.
     * With a UserAgent but no profile GUID it is ERROR_USER_PROFILE_NOT_SELECTED. Only when both
     * are present is it OK.
     */
    private fun checkStatus(): CloudSaveStatus {
        val ua = userAgent ?: return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        if (ua.currentProfileGuid == null) {
            return CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }
        return CloudSaveStatus.OK
    }

    private fun notifyDeleteSlot(
        callback: CloudSave.DeleteSlotCallback,
        slotId: String,
        status: CloudSaveStatus
    ) {
        cloudSaveCl.logFailure(CloudSaveWriteType.deleteSlot, slotId, status.name)
        MainScope().launch {
            val result = CloudSave.DeleteSlotResult()
            result.status = status
            callback.onResult(result)
        }
    }

    override fun resolveConflict(
        slotId: String,
        resolution: CloudSaveResolution,
        callback: CloudSave.ResolveConflictCallback
    ) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            notifyResolveConflict(callback, resolution, slotId, status)
            return
        }
        val profileGuid = userAgent!!.currentProfileGuid!!

        val handler = CoroutineExceptionHandler { _, t ->
            logError("resolveConflict(\"$slotId\") threw an exception", t)
            val status = checkProfile(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            notifyResolveConflict(callback, resolution, slotId, status)
        }
        scope.launch(handler) {
            // The chosen resolution is recorded on the client before the request that applies it
            // is executed.
            cloudSaveCl.resolve(resolution, slotId)
            ResolveConflictRequest(
                profileGuid,
                slotId,
                userAgent!!,
                netflixSdk,
                database,
                resolution,
                callback,
                cloudSaveCl).execute()
        }
    }

    private fun notifyResolveConflict(
        callback: CloudSave.ResolveConflictCallback,
        resolution: CloudSaveResolution,
        slotId: String,
        status: CloudSaveStatus
    ) {
        // Here the resolution value itself is passed as the logged operation type, where the other
        // helpers pass a read or write type.
        cloudSaveCl.logFailure(resolution, slotId, status.name)
        MainScope().launch {
            val result = CloudSave.ResolveConflictResult()
            result.status = status
            callback.onResult(result)
        }
    }

    /** Logs an exception, ignoring the special "user signed out" cancellation. */
    private fun logError(message: String, e: Throwable) {
        // Only a cancellation whose message equals SIGNED_OUT_MESSAGE is skipped. Any other
        // exception is reported, as is a cancellation with a different message.
        if (e !is CancellationException || e.message != SIGNED_OUT_MESSAGE) {
            netflixSdk.logHandledException(CloudSaveException(message, e))
        }
    }

    /**
     * Returns the given status if the profile hasn't changed since the given guid was captured;
     * otherwise returns [CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH].
     */
    private fun checkProfile(capturedGuid: String, status: CloudSaveStatus): CloudSaveStatus {
        // A null current GUID also counts as a switch: a captured "A" compared with null returns
        // ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
        val currentGuid = userAgent!!.currentProfileGuid
        if (capturedGuid != currentGuid) {
            return CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        }
        return status
    }

    /** Adds a listener to watch when user signs out so we can destroy our scope. */
    private fun addUserListener() {
        // onLogout tears down the scope and database, and onLogin rebuilds them, so their effects
        // must stay paired.
        val listener = object: UserStatusListener {
            override fun onLogin() {
                // We have to create a new scope when signing back in since the previous one was
                // canceled when we signed out.
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // The database was closed on sign-out, so it is opened again.
                database.open()
            }

            // Must be registered only after userAgent is set, since it reaches the UserAgent
            // through the init listener.
            override fun onLogout(reason: UserAgent.LogoutReason?) {
                // Close the database and cancel pending operations.
                CoroutineScope(Dispatchers.IO).launch {
                    database.close()
                }
                // The cancellation carries SIGNED_OUT_MESSAGE so logError can tell it apart from
                // other failures and skip reporting it.
                scope.cancel(CancellationException(SIGNED_OUT_MESSAGE))
            }

            // Profile switches are not handled here; each operation detects them itself through
            // checkProfile when it fails.
            override fun onProfileChange(success: Boolean) {}
        }
        // Relies on the non-null UserAgent stored just before this method is called.
        userAgent!!.addListener(listener)
    }

    /**
     * The message is a constant so that the cancellation in onLogout and the comparison in
     * logError use exactly the same text.
     */
    companion object {
        /**
         * Literal message for the cancellation reason set when user signs out.
         */
        const val SIGNED_OUT_MESSAGE = "user signed out"
    }
}
