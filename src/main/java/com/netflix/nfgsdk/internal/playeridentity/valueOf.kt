package com.netflix.nfgsdk.internal.playeridentity

/** Outcome of a handle availability check or a handle change. */
enum class valueOf {
    Ok,
    UnavailableError,
    Unknown,
    NetworkError,
    ServerInternalError,
    ModerationError,
    ValidationError
}
