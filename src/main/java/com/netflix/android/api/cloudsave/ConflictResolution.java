package com.netflix.android.api.cloudsave;

/**
 * Both sides of a slot conflict.
 */
public class ConflictResolution {
    public SlotInfo local;
    public SlotInfo remote;
}
