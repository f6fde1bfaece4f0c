/*
 * Holds the application context together with a creation timestamp, a unique id, a Gson instance
 * and an SDK UI object, and serves them through PlatformClientContext getters. The constructor
 * fills everything eagerly: it rejects a null context, gets the id from a provider invoked by
 * reflection, stores that id under nf_game_unique_id, and builds SdkUiImpl last.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.NetflixHttpHelper;

public class GameAppContext implements PlatformClientContext {
    private final Context context;
    private final long createdAt;
    private final Gson gson;
    private final SdkUiImpl sdkUi;
    private final String uniqueId;

    public GameAppContext(Context context, Gson gson) {
        this.context = context;
        if (context != null) {
            this.createdAt = System.currentTimeMillis();
            TimeoutError.values(context);
            com.netflix.msl.c.NetworkError idProvider;
            try {
                // The id provider class is resolved at runtime and its static accessor invoked
                idProvider = (com.netflix.msl.c.NetworkError) ((Class<?>) com.netflix.mediaclient.d.NoConnectionError.NetworkError(
                        Drawable.resolveOpacity(0, 0) + 35, 113 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (34279 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))))
                        .getMethod("JSONException").invoke(null);
            } catch (Throwable e) {
                // Reflective invoke wraps the accessor's own exception in
                // InvocationTargetException, so taking the cause rethrows that original exception.
                // Lookup failures that have no cause propagate as themselves.
                Throwable cause = e.getCause();
                // sneakyThrow never returns. The throw keyword only lets Java treat idProvider as
                // assigned on the lines after the try.
                throw sneakyThrow(cause != null ? cause : e);
            }
            this.uniqueId = idProvider.values();
            // The id is saved through the context each time an instance is built.
            NetflixHttpHelper.putString(context, "nf_game_unique_id", this.uniqueId);
            this.gson = gson;
            // Passes this while still inside the constructor, when every field except sdkUi is
            // already set.
            this.sdkUi = new SdkUiImpl(this);
            return;
        }
        // Reached only for a null context, before any field other than context is assigned.
        throw new IllegalArgumentException("appContext can't be null");
    }

    @Override // com.netflix.nfgsdk.internal.PlatformClientContext
    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override // com.netflix.nfgsdk.internal.PlatformClientContext
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override // com.netflix.nfgsdk.internal.PlatformClientContext
    public final Context getContext() {
        return this.context;
    }

    @Override // com.netflix.nfgsdk.internal.PlatformClientContext
    public final Gson getGson() {
        return this.gson;
    }

    @Override // com.netflix.nfgsdk.internal.PlatformClientContext
    public final SdkUiApi getSdkUi() {
        return this.sdkUi;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
