package com.netflix.msl.e;

/**
 * Handed to a message context to add service tokens to a message. This program's message
 * contexts add none.
 */
public final class getLogTag {
}
