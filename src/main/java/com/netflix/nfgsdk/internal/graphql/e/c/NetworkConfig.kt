/*
 * Describes one named network setup: its Apollo HttpEngine, the coroutine dispatcher to run on,
 * and an on/off flag.
 */
package com.netflix.nfgsdk.internal.graphql.e.c

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

interface NetworkConfig {
    fun name(): String
    fun engine(): HttpEngine
    fun dispatcher(): CoroutineDispatcher
    fun isEnabled(): Boolean
}
