package com.netflix.android.api.cloudsave;

import android.util.Base64;

/**
 * A slot given as base64 text, as the game engine passes it; null stands for no data.
 */
public class ExtendedSlotInfo extends SlotInfo {
    private final String base64String;

    public ExtendedSlotInfo(String base64String) {
        super(base64String == null ? null : Base64.decode(base64String, Base64.DEFAULT));
        this.base64String = base64String;
    }

    public String getBase64String() {
        return base64String;
    }
}
