/*
 * Read-only PlayerIdentity that returns the ucid as playerId and an optional handle;
 * getCurrentPlayer builds it.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

class PlayerIdentityValues(
    private val ucid: String,
    private val publicHandle: String?
) : PlayerIdentity {

    override val playerId: String get() {
        return ucid
    }

    override val handle: String? get() {
        return publicHandle
    }
}
