/*
 * Map prefilled with one "keyVersion" entry holding the version as a decimal string; owner and
 * version are also kept as fields.
 */
package com.netflix.msl.client.b;

import java.util.HashMap;

/** Map holding the key version parameter. */
@SuppressWarnings("serial")
class KeyVersionParamsB extends HashMap<String, String> {
    KeyVersionParamsB(NetworkError owner, int keyVersion) {
        this.owner = owner;
        this.keyVersion = keyVersion;
        put("keyVersion", Integer.toString(this.keyVersion));
    }

    final NetworkError owner;
    final int keyVersion;
}
