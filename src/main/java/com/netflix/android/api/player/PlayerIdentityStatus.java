/*
 * Outcome of looking up one player within a batch identity request.
 */
package com.netflix.android.api.player;

public enum PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE;
}
