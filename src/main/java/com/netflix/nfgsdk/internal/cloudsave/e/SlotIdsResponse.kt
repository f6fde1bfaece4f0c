package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus

/** Data returned by request for Slot ids */
data class SlotIdsResponse(val responseStatus: CloudSaveStatus, val slotIds: List<String>) {
    fun AuthFailureError() = slotIds
    fun JSONException() = responseStatus
}
