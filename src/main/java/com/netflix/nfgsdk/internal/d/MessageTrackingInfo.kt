/*
 * Builds the tracking JSON for one message from its raw JSON text. A localTrackingGuid value is
 * first copied into trackingUuid, messageUuid and messageGuid. Any of those three keys found in
 * the source then overrides that copy. The source is the nested trackingInfo object when it
 * parses, and the top-level object otherwise. Null or unparsable input leaves an empty object, and
 * a failure partway keeps whatever was set before it.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.cl.model.TrackingInfo

import org.json.JSONObject

class MessageTrackingInfo(jsonData: String?) : TrackingInfo {

    private val trackingInfoKey = "trackingInfo"
    private val localTrackingGuidKey = "localTrackingGuid"
    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"

    /**
     * Filled only in init; toJSONObject and toString both expose this same instance.
     */
    private val jsonTrackingInfo = JSONObject()

    init {
        if (jsonData != null) {
            try {
                var root = JSONObject(jsonData)

                // copy the local tracking GUID to each of the tracking keys
                if (root.has(localTrackingGuidKey)) {
                    val value = root.optString(localTrackingGuidKey)
                    jsonTrackingInfo.putOpt(trackingUuidKey, value)
                    jsonTrackingInfo.putOpt(messageUuidKey, value)
                    jsonTrackingInfo.putOpt(messageGuidKey, value)
                }

                // optString renders a nested object as JSON text, so trackingInfo works as either
                // an object or a JSON string. Once it parses, top-level copies of the three keys
                // are no longer read.
                if (root.has(trackingInfoKey)) {
                    val tmp = root.optString(trackingInfoKey)
                    try {
                        root = JSONObject(tmp)
                    } catch (e: Exception) {
                        // ignore parse errors in the sub object
                    }
                }
                // Example: {"localTrackingGuid":"a","trackingInfo":{"messageGuid":"b"}} yields
                // trackingUuid "a", messageUuid "a" and messageGuid "b".
                run {
                    try {
                        if (root.has(trackingUuidKey)) {
                            val `val` = root.optString(trackingUuidKey)
                            jsonTrackingInfo.putOpt(trackingUuidKey, `val`)
                        }
                    } catch (e: Exception) {
                        "can't parse $trackingUuidKey"
                    }
                    try {
                        if (root.has(messageUuidKey)) {
                            val `val` = root.optString(messageUuidKey)
                            jsonTrackingInfo.putOpt(messageUuidKey, `val`)
                        }
                    } catch (e: Exception) {
                        "can't parse $messageUuidKey"
                    }
                    try {
                        if (root.has(messageGuidKey)) {
                            val `val` = root.optString(messageGuidKey)
                            jsonTrackingInfo!!.putOpt(messageGuidKey, `val`)
                        }
                    } catch (e: Exception) {
                        "can't parse $messageGuidKey"
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Returns the live object, so changes made by the caller show up in later calls and in
     * toString.
     */
    @Throws(org.json.JSONException::class)
    override fun toJSONObject(): JSONObject {
        return jsonTrackingInfo
    }

    override fun toString(): String {
        return jsonTrackingInfo!!.toString()
    }
}
