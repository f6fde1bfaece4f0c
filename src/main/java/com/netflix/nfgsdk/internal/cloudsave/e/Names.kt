package com.netflix.nfgsdk.internal.cloudsave.e

// The names the cloud-save operations know these classes by.
typealias AuthFailureError = MutateSlotResponse
typealias values = SlotSaveExecutor
internal typealias JSONException = SlotMutator
internal typealias valueOf = SlotLookup
internal typealias NetworkError = SlotIdFetcher
typealias NoConnectionError = SlotIdsResponse
