/*
 * Collects the cloud-save helpers that the save operations share, all in one companion object with
 * no mutable state. The helpers turn exceptions into statuses and report them, and check
 * connectivity. They also Base64-encode slot data and CRC32 it, and build REMOTE and CONFLICT slot
 * rows. They read the local and remote slot pair from the database and turn it into a
 * ConflictResolution or log lines. The short overloads at the end only forward to the descriptive
 * helpers, so either name gives the same result.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import net.sqlcipher.database.SQLiteFullException
import com.netflix.mediaclient.b.valueOf as Log
import com.netflix.mediaclient.util.NetworkUtils as ConnectivityUtil
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf as SlotType
import com.netflix.nfgsdk.internal.cloudsave.db.values as SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.e.AuthFailureError as SlotResponse

public class ServerError {
    public companion object NetworkError {
        // When true, the network is always treated as unavailable.
        const val DISABLED = false

        /**
         * Writes the exception text to the local log first, then wraps it with the tag in a
         * CloudSaveException and reports it to the SDK as handled; nothing is rethrown, so the
         * caller keeps control.
         */
        public fun logError(tag: String, netflixSdk: NetflixSdk, exception: Throwable) {
            Log.AuthFailureError(tag, exception.toString())

            netflixSdk.logHandledException(CloudSaveException(tag, exception))
        }

        /**
         * Only a full database maps to ERROR_IO; every other throwable, whatever its cause, is
         * reported as ERROR_NETWORK.
         */
        public fun statusOf(exception: Throwable): CloudSaveStatus =
            when (exception) {
                is SQLiteFullException -> CloudSaveStatus.ERROR_IO
                else -> CloudSaveStatus.ERROR_NETWORK
            }

        public fun isNetworkError(response: CloudSaveStatus): Boolean =
            response == CloudSaveStatus.ERROR_NETWORK

        /**
         * The checksum covers the bytes of the Base64 text itself, not the decoded data. CRC32
         * yields a Long from 0 to 2^32-1, which is returned as a plain decimal string.
         */
        public fun crc32(base64Input: String): String = CRC32().run {
            update(base64Input.toByteArray())
            value.toString()
        }

        /**
         * A null array passes through as null instead of being encoded.
         */
        public fun toBase64(bs: ByteArray?): String? =
            bs?.let { Base64.getEncoder().encodeToString(it) }

        /**
         * A new random UUID on each call.
         */
        public fun newRequestUuid(): String =
            UUID.randomUUID().toString()

        /**
         * While DISABLED is false, the result is just the negation of the connectivity check.
         */
        public fun isNetworkUnavailable(context: Context): Boolean =
            if (DISABLED) true else !ConnectivityUtil.isNetworkConnected(context)

        /**
         * Copies key, profile GUID and version from the server response into a row tagged with the
         * REMOTE ordinal for the caller; the last field stays null.
         */
        public fun remoteSlot(callerGuid: String, response: SlotResponse): Slot = Slot(
            callerGuid,
            response.getKey(),
            response.getProfileGuid(),
            SlotType.REMOTE.ordinal,
            response.getVersion(),
            null
        )

        /**
         * Saves the requested data under the same key as a CONFLICT row with no version, so
         * resolveSlotTuple will pick it over the LOCAL row on the next read.
         */
        public fun conflictSlot(callerGuid: String, reqSlot: Slot): Slot = Slot(
            callerGuid,
            reqSlot.getKey(),
            reqSlot.getBase64String(),
            SlotType.CONFLICT.ordinal,
            null,
            null
        )

        /**
         * Hands the id to the DAO's processSlots and suspends until it finishes.
         */
        public suspend fun persistSlot(slotId: String, dao: SlotDao) {
            dao.processSlots(slotId)
        }

        /**
         * Both sides of the tuple must be present, otherwise the !! throws NullPointerException.
         * Each side becomes an ExtendedSlotInfo carrying only its Base64 text.
         */
        public fun toConflictResolution(slotTuple: SlotTuple): ConflictResolution =
            ConflictResolution().apply {
                local = ExtendedSlotInfo(slotTuple.local!!.getBase64String())
                remote = ExtendedSlotInfo(slotTuple.remote!!.getBase64String())
            }

        /**
         * Logs each side on its own line with at most the first 10 Base64 characters, and logs
         * null for a missing side or missing data. For example, a 40-character string logs
         * characters 0 to 9, and a 6-character string logs all 6.
         */
        public fun logSlotTuple(tag: String, status: CloudSaveStatus, slotTuple: SlotTuple) {
            Log.AuthFailureError(
                tag, "slotTuple(local)  status: %s, data: %s",
                status.name, slotTuple.local
                    ?.getBase64String()
                    ?.run {
                        substring(
                            0, kotlin
                                .math.min(
                                    slotTuple
                                        .local!!
                                        .getBase64String()
                                        ?.length!!,
                                    10
                                )
                        )
                    }
            )

            Log.AuthFailureError(
                tag, "slotTuple(remote) status: %s, data: %s",
                status.name, slotTuple.remote
                    ?.getBase64String()
                    ?.run {
                        substring(
                            0, kotlin
                                .math.min(
                                    slotTuple
                                        .remote!!
                                        .getBase64String()
                                        ?.length!!,
                                    10
                                )
                        )
                    }
            )
        }

        // A pending conflict slot takes precedence over the plain local slot.
        public suspend fun resolveSlotTuple(
            callerGuid: String,
            slotId: String,
            dao: SlotDao
        ): SlotTuple {
            // Either lookup chain can end in null when no row of that type exists; the tuple keeps
            // those nulls as they are.
            val local = dao
                .getSlotSuspend(callerGuid, slotId, SlotType.CONFLICT.ordinal)
                ?: dao.getSlotSuspend(callerGuid, slotId, SlotType.LOCAL.ordinal)
            val remote = dao
                .getSlotSuspend(callerGuid, slotId, SlotType.REMOTE.ordinal)

            return SlotTuple(local, remote)
        }

        public fun resolveStatus(
            status: CloudSaveStatus,
            result: String?,
            callerGuid: String,
            currentGuid: String?
        ): CloudSaveStatus =
            when {
                // The profile check runs first, so a changed or null current profile wins even
                // when the result is also null. For example, caller "a" with current null gives
                // ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
                callerGuid != currentGuid -> CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                // Same profile but no result string gives ERROR_UNKNOWN, whatever status was
                // passed in.
                result == null -> CloudSaveStatus.ERROR_UNKNOWN
                else -> status
            }

        /**
         * Builds a response carrying only the status, slot id, message and request UUID; both data
         * fields are null, and the message defaults to empty.
         */
        public fun createError(
            slotId: String,
            requestUuid: String,
            status: CloudSaveStatus,
            errorMsg: String = ""
        ): SlotResponse =
            SlotResponse(status, slotId, null, null, errorMsg, requestUuid)

        /**
         * An ExtendedSlotInfo already holds Base64 text, so it is returned unchanged; any other
         * SlotInfo is encoded from its bytes and gives null when those bytes are null.
         */
        public fun slotInfoToBase64(slotInfo: SlotInfo): String? =
            if (slotInfo is ExtendedSlotInfo)
                slotInfo.base64String
            else
                toBase64(slotInfo.getDataBytes())

        // The names the operations call these by.
        public fun AuthFailureError(tag: String, netflixSdk: NetflixSdk?, exception: Throwable) = logError(tag, netflixSdk!!, exception)
        /**
         * Returns true when the network is unavailable.
         */
        public fun AuthFailureError(context: Context) = isNetworkUnavailable(context)
        public fun valueOf(exception: Throwable) = statusOf(exception)
        public fun valueOf() = newRequestUuid()
        public fun valueOf(callerGuid: String, response: SlotResponse) = remoteSlot(callerGuid, response)
        public fun NetworkError(callerGuid: String, reqSlot: Slot) = conflictSlot(callerGuid, reqSlot)
        public fun NetworkError(slotInfo: SlotInfo) = slotInfoToBase64(slotInfo)
        public suspend fun NetworkError(callerGuid: String, dao: SlotDao) = persistSlot(callerGuid, dao)
        /**
         * The default message is repeated here so callers of this name can leave it out too.
         */
        public fun NetworkError(slotId: String, requestUuid: String, responseStatus: CloudSaveStatus, errorMsg: String = "") =
            createError(slotId, requestUuid, responseStatus, errorMsg)
        public fun JSONException(status: CloudSaveStatus) = isNetworkError(status)
        public fun JSONException(base64Input: String) = crc32(base64Input)
        public suspend fun JSONException(callerGuid: String, slotId: String, dao: SlotDao) = resolveSlotTuple(callerGuid, slotId, dao)
        public fun JSONException(status: CloudSaveStatus, result: String?, callerGuid: String, currentGuid: String?) =
            resolveStatus(status, result, callerGuid, currentGuid)
        public fun values(tag: String, status: CloudSaveStatus, slotTuple: SlotTuple) = logSlotTuple(tag, status, slotTuple)
        public fun values(slotTuple: SlotTuple) = toConflictResolution(slotTuple)
        public fun values(bs: ByteArray?) = toBase64(bs)
    }
}
