/*
 * Implements CloudSaveLogger in a companion object, so the class name CloudSaveLoggers can be
 * passed wherever a CloudSaveLogger is expected. Reads become CloudSaveReadRequest events and
 * writes become CloudSaveWriteRequest events, each handed to Logger.logEvent. A request carries
 * status sent and a null response code, while a response carries status received and the code
 * name. A resolve is not logged as an event type of its own: it becomes a write event whose write
 * type is chosen from the resolution.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.c.ServerError

class CloudSaveLoggers {

    companion object : CloudSaveLogger {

        override fun logClReadRequest(
            readType: CloudSaveReadType,
            slotId: String?,
            data: ByteArray?
        ) {
            // The size is the length of the string that ServerError.NetworkError.values returns
            // for the data, as a Double, and it is null whenever that call returns null.
            val size = ServerError.NetworkError.values(data)?.length?.toDouble()
            val event = CloudSaveReadRequest(
                size, CloudSaveRequestStatus.sent, readType, slotId, null
            )
            Logger.logEvent(event)
        }

        override fun logClReadResponse(
            readType: CloudSaveReadType,
            slotId: String?,
            respCodeName: String,
            body: String?
        ) {
            // For a response the size is the body's character count, so a body of "abc" logs 3.0
            // and a null body logs a null size.
            val size = body?.length?.toDouble()
            val event = CloudSaveReadRequest(
                size, CloudSaveRequestStatus.received, readType, slotId, respCodeName
            )
            Logger.logEvent(event)
        }

        override fun logClWriteRequest(
            writeType: CloudSaveWriteType,
            slotId: String?,
            data: ByteArray?
        ) {
            val size = ServerError.NetworkError.values(data)?.length?.toDouble()
            val event = CloudSaveWriteRequest(
                size, CloudSaveRequestStatus.sent, writeType, slotId, null
            )
            Logger.logEvent(event)
        }

        override fun logClWriteResponse(
            writeType: CloudSaveWriteType,
            slotId: String?,
            respCodeName: String,
            body: String?
        ) {
            val size = body?.length?.toDouble()
            val event = CloudSaveWriteRequest(
                size, CloudSaveRequestStatus.received, writeType, slotId, respCodeName
            )
            Logger.logEvent(event)
        }

        override fun logClResolveRequest(
            resolution: CloudSaveResolution,
            slotId: String?
        ) {
            // Only KEEP_REMOTE maps to resolveSlotRemote; every other resolution is logged as
            // resolveSlotLocal.
            val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) {
                CloudSaveWriteType.resolveSlotRemote
            } else {
                CloudSaveWriteType.resolveSlotLocal
            }
            // No data is passed, so the size comes from values(null).
            logClWriteRequest(writeType, slotId)
        }

        override fun logClResolveResponse(
            resolution: CloudSaveResolution,
            slotId: String?,
            respCodeName: String,
            body: String?
        ) {
            val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) {
                CloudSaveWriteType.resolveSlotRemote
            } else {
                CloudSaveWriteType.resolveSlotLocal
            }
            // The body is passed through, so its length becomes the logged size just as for a
            // plain write response.
            logClWriteResponse(writeType, slotId, respCodeName, body)
        }
    }
}
