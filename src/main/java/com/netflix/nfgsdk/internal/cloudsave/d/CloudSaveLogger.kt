/*
 * Logs cloud-save traffic: each read, write and conflict resolution is logged once as a request
 * and once as a response with a response code name and an optional body. Only the six abstract
 * methods need an implementation. Every other member, including the companion function, forwards
 * to one of them, leaving data and body null unless it passes them on. Both type aliases give this
 * same interface another name.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType

interface CloudSaveLogger {

    fun logClReadRequest(
        readType: CloudSaveReadType,
        slotId: String? = null,
        data: ByteArray? = null
    )

    fun logClReadResponse(
        readType: CloudSaveReadType,
        slotId: String? = null,
        respCodeName: String,
        body: String? = null
    )

    fun logClWriteRequest(
        writeType: CloudSaveWriteType,
        slotId: String? = null,
        data: ByteArray? = null
    )

    fun logClWriteResponse(
        writeType: CloudSaveWriteType,
        slotId: String? = null,
        respCodeName: String,
        body: String? = null
    )

    /**
     * Unlike the other request methods, this one has no default for slotId and takes no data.
     */
    fun logClResolveRequest(
        resolution: CloudSaveResolution,
        slotId: String?,
    )

    fun logClResolveResponse(
        resolution: CloudSaveResolution,
        slotId: String? = null,
        respCodeName: String,
        body: String? = null
    )

    // The names the cloud-save service and its operations log by.
    fun logStart(readType: CloudSaveReadType, slotId: String? = null) = logClReadRequest(readType, slotId)
    fun logStart(writeType: CloudSaveWriteType, slotId: String?) = logClWriteRequest(writeType, slotId)
    fun writeSlot(writeType: CloudSaveWriteType, slotId: String?, data: ByteArray?) = logClWriteRequest(writeType, slotId, data)
    fun resolve(resolution: CloudSaveResolution, slotId: String?) = logClResolveRequest(resolution, slotId)
    fun resolve(resolution: CloudSaveResolution, slotId: String?, respCodeName: String) =
        logClResolveResponse(resolution, slotId, respCodeName)
    /**
     * The logFailure overloads log a response without a body.
     */
    fun logFailure(readType: CloudSaveReadType, slotId: String?, respCodeName: String) = logClReadResponse(readType, slotId, respCodeName)
    fun logFailure(writeType: CloudSaveWriteType, slotId: String?, respCodeName: String) =
        logClWriteResponse(writeType, slotId, respCodeName)
    fun logFailure(resolution: CloudSaveResolution, slotId: String?, respCodeName: String) =
        logClResolveResponse(resolution, slotId, respCodeName)
    /**
     * valueOf, and the read overload of values with a body, also log a read response; the write
     * overload of values logs a write response.
     */
    fun valueOf(readType: CloudSaveReadType, slotId: String?, respCodeName: String) = logClReadResponse(readType, slotId, respCodeName)
    fun values(writeType: CloudSaveWriteType, slotId: String?, respCodeName: String) = logClWriteResponse(writeType, slotId, respCodeName)
    fun values(readType: CloudSaveReadType, slotId: String?, respCodeName: String, body: String?) =
        logClReadResponse(readType, slotId, respCodeName, body)

    /**
     * The companion takes the logger as an argument, so a caller can log a write response through
     * the interface name without holding a default-method call site.
     */
    companion object AuthFailureError {
        fun values(logger: CloudSaveLogger, writeType: CloudSaveWriteType, slotId: String?, respCodeName: String) =
            logger.logClWriteResponse(writeType, slotId, respCodeName)
    }
}

typealias values = CloudSaveLogger
typealias CloudSaveClient = CloudSaveLogger
