package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * Handle configuration values.
 */
data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean = false,
)
