package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * What the agents and screens need to know of the app that hosts the SDK.
 */
public interface PlatformClientContext {
    /** When the SDK was set up, in epoch milliseconds. */
    long getCreatedAt();

    String getUniqueId();

    /** The application context. */
    Context getContext();

    Gson getGson();

    SdkUiApi getSdkUi();
}
