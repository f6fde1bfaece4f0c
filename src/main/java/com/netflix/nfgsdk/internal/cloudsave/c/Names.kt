package com.netflix.nfgsdk.internal.cloudsave.c

// The names the cloud-save operations know their base class by.
typealias AuthFailureError = CloudSaveRequestHandler
typealias CloudSaveOperation = CloudSaveRequestHandler
typealias JSONException = ConflictResolver
internal typealias SlotUpdater = DeleteSlotOperation
