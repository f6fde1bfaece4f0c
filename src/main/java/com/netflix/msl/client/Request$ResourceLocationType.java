package com.netflix.msl.client;

/** Gives the key request data of messages. */
public interface Request$ResourceLocationType {
    /** The key request data, or null to ask for no keys. */
    com.netflix.msl.a.values logVDump();
}
