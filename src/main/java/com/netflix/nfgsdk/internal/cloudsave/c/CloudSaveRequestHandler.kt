/*
 * Carries one cloud-save request for a single caller and slot from a SlotInfo to a reply sent
 * through the abstract sendResponse. buildSlot turns the SlotInfo into a LOCAL Slot and
 * persistSlot writes it to databaseManager. saveSlot reads the stored REMOTE eTag, sends the slot
 * with it and passes the response to handleResponse, which maps the returned status to database
 * updates and one reply. ErrorHandler, made by values or exceptionHandler, turns an uncaught
 * coroutine exception into a status sent through the same sendResponse.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callerGuid and reqSlotId are fixed per instance and key every database call here, so one
 * instance serves one caller and one slot; subclasses supply sendResponse.
 */
abstract class CloudSaveRequestHandler(
    val callerGuid: String,
    val reqSlotId: String,
    val userAgent: UserAgent,
    val netflixSdk: NoConnectionError,
    val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException
) {
    /**
     * The Base64 string is used for ExtendedSlotInfo; otherwise the byte range is capped, so 25
     * bytes give indices 0 to 10 and 4 bytes give all 4.
     */
    suspend fun reportSlot(slotInfo: SlotInfo) {
        // Short summary of the slot data; computed but not used further
        if (slotInfo is ExtendedSlotInfo) slotInfo.getBase64String()
        else if (slotInfo.dataBytes == null) null
        else slotInfo.dataBytes.copyOfRange(
            0,
            slotInfo.dataBytes.size.coerceAtMost(STRING_SUMMARY_MAX_LENGTH)
        )

        ServerError.NetworkError.NetworkError(callerGuid, databaseManager)
    }

    suspend fun persistSlot(slot: Slot) {
        // Uses the REMOTE ordinal, the same key saveSlot later reads its eTag under, and runs
        // before the new slot is stored.
        databaseManager.AuthFailureError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.valueOf.REMOTE.ordinal)

        databaseManager.NetworkError(slot)
    }

    suspend fun saveSlot(requestedSlotId: String, slot: Slot) {
        // The eTag comes from the REMOTE entry for this caller and slot, while buildSlot tags new
        // slots LOCAL.
        val eTag = databaseManager.values(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.valueOf.REMOTE.ordinal
        )
        // Short summary of the slot data; computed but not used further
        slot.JSONException()?.substring(0, slot.JSONException()!!.length.coerceAtMost(STRING_SUMMARY_MAX_LENGTH))

        // Both !! calls throw NullPointerException when the slot lacks either value; in a
        // coroutine using the handler from exceptionHandler, that becomes a status reply through
        // ErrorHandler.
        val response = com.netflix.nfgsdk.internal.cloudsave.e.values(
            reqSlotId,
            eTag,
            slot.JSONException()!!,
            slot.ServerError()!!,
            userAgent
        ).valueOf()

        handleResponse(slot, response)
    }

    /**
     * handleResponse calls this once per path, and within it only the SLOT_CONFLICT branch passes
     * a result.
     */
    abstract fun sendResponse(
        status: CloudSaveStatus,
        message: String?,
        result: com.netflix.nfgsdk.internal.cloudsave.db.values? = null
    )

    /**
     * The Slot is keyed by callerGuid and reqSlotId, takes its data from
     * ServerError.NetworkError.NetworkError(slotInfo), is tagged LOCAL and ends with reqUuid.
     */
    fun buildSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        return Slot(
            callerGuid, reqSlotId, ServerError.NetworkError.NetworkError(slotInfo),
            com.netflix.nfgsdk.internal.cloudsave.db.valueOf.LOCAL.ordinal, null, reqUuid
        )
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so a coroutine context holding it routes
     * uncaught exceptions here; its callerGuid is the tag given to values, which may differ from
     * the handler's.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val callerGuid: String,
        private val handler: CloudSaveRequestHandler,
        private val message: String
    ) : AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
        /**
         * handleException is not a suspend function, so the database call is launched in a new
         * Dispatchers.IO coroutine and not awaited; sendResponse can run before it finishes.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ServerError.NetworkError.AuthFailureError(
                callerGuid,
                handler.netflixSdk as NetflixSdk?,
                exception
            )

            CoroutineScope(Dispatchers.IO).launch {
                handler.databaseManager.valueOf(handler.callerGuid, handler.reqSlotId, message)
            }
            val status = ServerError.NetworkError.valueOf(exception)
            handler.sendResponse(status, handler.reqSlotId)
        }
    }

    private suspend fun handleResponse(
        slot: Slot,
        response: com.netflix.nfgsdk.internal.cloudsave.e.AuthFailureError
    ) {
        val remoteSlot = databaseManager.JSONException(
            callerGuid,
            response.JSONException(),
            response.valueOf()
        )
        // If nothing is found for the response, the request is reported as ERROR_NETWORK and
        // nothing is written.
        if (remoteSlot == null) {
            sendResponse(CloudSaveStatus.ERROR_NETWORK, response.JSONException(), null)
            return
        }
        // A status accepted here is sent back as is, skipping the when below and all its database
        // writes.
        if (ServerError.NetworkError.JSONException(response.values())) {
            sendResponse(response.values(), response.JSONException(), null)
            return
        }
        // Each branch first calls databaseManager.valueOf with callerGuid, reqSlotId and
        // response.valueOf(), then replies once.
        when (response.values()) {
            CloudSaveStatus.OK -> {
                databaseManager.valueOf(
                    callerGuid, reqSlotId, response.valueOf()
                )
                // On success only the diff built from the response is stored.
                val slotDiff = ServerError.NetworkError.valueOf(callerGuid, response)
                databaseManager.valueOf(slotDiff)
                sendResponse(CloudSaveStatus.OK, response.JSONException(), null)
            }

            CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.valueOf(
                    callerGuid, reqSlotId, response.valueOf()
                )
                // For these rejection statuses the REMOTE entry for this slot is passed to
                // databaseManager.JSONException before replying.
                databaseManager
                    .JSONException(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.valueOf.REMOTE.ordinal)
                sendResponse(response.values(), response.JSONException(), null)
            }

            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.valueOf(
                    callerGuid, reqSlotId, response.valueOf()
                )
                // The local slot's diff is stored before the response's diff, and the result is
                // built from databaseManager only after both writes.
                val slotDiff = ServerError.NetworkError.NetworkError(callerGuid, slot)
                databaseManager.valueOf(slotDiff)
                val latestSlotDiff = ServerError.NetworkError.valueOf(callerGuid, response)
                databaseManager.valueOf(latestSlotDiff)
                val result = ServerError.NetworkError.JSONException(
                    callerGuid,
                    reqSlotId,
                    databaseManager
                )
                sendResponse(response.values(), reqSlotId, result)
            }

            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.valueOf(
                    callerGuid, reqSlotId, response.valueOf()
                )
                sendResponse(response.values(), reqSlotId, null)
            }

            else -> {
                databaseManager.valueOf(
                    callerGuid, reqSlotId, response.valueOf()
                )
                // Any status not listed above is reported as ERROR_UNKNOWN with reqSlotId as the
                // message.
                sendResponse(CloudSaveStatus.ERROR_UNKNOWN, reqSlotId, null)
            }
        }
    }

    // The names the operations call these members by.
    fun values() = reqSlotId
    fun JSONException() = callerGuid
    fun NetworkError() = databaseManager
    fun valueOf() = userAgent
    suspend fun JSONException(slotInfo: SlotInfo) = reportSlot(slotInfo)
    /**
     * The tag becomes ErrorHandler's callerGuid and reqUuid its message, which handleException
     * writes through databaseManager.valueOf.
     */
    fun values(tag: String, reqUuid: String): CoroutineExceptionHandler = ErrorHandler(CoroutineExceptionHandler, tag, this, reqUuid)
    fun exceptionHandler(tag: String, reqUuid: String) = values(tag, reqUuid)
    /**
     * Leaves result at its default of null.
     */
    fun NetworkError(status: CloudSaveStatus, message: String?) = sendResponse(status, message)
    fun notifyStatus(status: CloudSaveStatus, slotId: String?, result: com.netflix.nfgsdk.internal.cloudsave.db.values?) =
        sendResponse(status, slotId, result)
    fun NetworkError(slotInfo: SlotInfo, reqUuid: String) = buildSlot(slotInfo, reqUuid)
    suspend fun NetworkError(slot: Slot) = persistSlot(slot)
    suspend fun applySlot(slot: Slot) = persistSlot(slot)
    suspend fun valueOf(tag: String, slot: Slot) = saveSlot(tag, slot)
    suspend fun updateSlot(tag: String, slot: Slot) = saveSlot(tag, slot)

    companion object {
        // Caps both summaries, so a 25-character string is cut to 10 and a 6-character one is kept
        // whole.
        private const val STRING_SUMMARY_MAX_LENGTH = 10
    }
}
