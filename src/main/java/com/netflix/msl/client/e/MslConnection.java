/*
 * Declares read access to an Android Context, a CryptoContextPair, a config object, raw byte data
 * and identifying strings, with setters for tag and id.
 */
package com.netflix.msl.client.e;

import android.content.Context;

public interface MslConnection {
    Context getContext();

    void setTag(String tag);

    String getName();

    CryptoContextPair getPair();

    boolean isEnabled();

    com.netflix.msl.c.NetworkError getConfig();

    byte[] getData();

    String getServerName();

    String getId();

    void setId(String id);

    String getDescription();
}
