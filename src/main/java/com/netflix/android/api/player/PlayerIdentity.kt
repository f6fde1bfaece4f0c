/*
 * A player's id, which is never null, and a handle, which may be null.
 */
package com.netflix.android.api.player

interface PlayerIdentity {
    val playerId: String
    val handle: String?
}
