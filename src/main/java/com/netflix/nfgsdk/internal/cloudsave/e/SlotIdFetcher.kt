/*
 * Runs the NoConnectionError query through userAgent and turns the returned slots into a
 * SlotIdsResponse that holds each slot's client id and a status.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

internal class SlotIdFetcher(private val userAgent: UserAgent) {

    suspend fun NetworkError() = fetchSlotIds()

    suspend fun fetchSlotIds(): SlotIdsResponse {
        val findSlots = NoConnectionError()
        val jsonResponse = userAgent.NetworkError().values(findSlots)
        val data: NoConnectionError.Data? = jsonResponse.data

        val slots = data?.ngpProgress_slots
        // A missing data block and a missing slot list both become ERROR_NETWORK with no ids,
        // while an empty list still returns OK.
        if (slots == null) {
            return SlotIdsResponse(CloudSaveStatus.ERROR_NETWORK, emptyList())
        }

        return SlotIdsResponse(CloudSaveStatus.OK, slots.map { it.slotClientId })
    }

}
