/*
 * Gives the test agents a fixed context: created-at 0, unique id test, the Robolectric application
 * as Context, and no SDK UI.
 */
package com.netflix.mediaclient.service;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.robolectric.RuntimeEnvironment;

/** The host app as the tests' agents see it. */
public final class TestClientContext implements PlatformClientContext {
    @Override
    public long getCreatedAt() {
        return 0;
    }

    @Override
    public String getUniqueId() {
        return "test";
    }

    @Override
    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    @Override
    public Gson getGson() {
        // Builds a new Gson on each call, so callers never share one instance.
        return new Gson();
    }

    @Override
    public SdkUiApi getSdkUi() {
        return null;
    }
}
