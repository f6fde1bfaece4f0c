package com.netflix.android.api.cloudsave;

/**
 * The saved bytes of one slot.
 */
public class SlotInfo {
    private final byte[] dataBytes;

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
