/*
 * Two error categories: identity and profile.
 */
package com.netflix.cl.model.game;

public enum ErrorType {
    identity,
    profile
}
