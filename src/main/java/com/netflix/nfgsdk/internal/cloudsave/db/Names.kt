package com.netflix.nfgsdk.internal.cloudsave.db

// The names the cloud-save operations know these classes by.
typealias JSONException = CloudSaveRepository
typealias DatabaseManager = CloudSaveRepository
typealias valueOf = SlotSource
typealias SlotOrigin = SlotSource
typealias values = SlotTuple
typealias SlotValues = SlotTuple
