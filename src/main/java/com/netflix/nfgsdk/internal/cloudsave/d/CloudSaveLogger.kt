package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType

/**
 * The slot id, payload and body default to null. Responses must always name a response code.
 */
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
     * Unlike the other methods, slotId has no default here, so callers must pass it, even when it
     * is null.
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
}
