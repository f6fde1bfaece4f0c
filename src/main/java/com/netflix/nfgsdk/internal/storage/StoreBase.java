/*
 * Gives store subclasses one StoreContext's shared executor and client context, plus the provider
 * URIs it finds.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class StoreBase {

    protected final PlatformClientContext clientContext;
    protected final ExecutorService executor;
    private final StoreContext storeContext;

    public StoreBase(StoreContext context) {
        this.clientContext = context.clientContext;
        this.executor = context.executor;
        this.storeContext = context;
    }

    protected final Context getContext() {
        return clientContext.getContext();
    }

    /**
     * Each call asks StoreContext again, which re-queries the package manager and configuration,
     * so the list reflects providers installed at that moment.
     */
    protected final List<Uri> getUris() {
        return storeContext.getStoreUris();
    }
}
