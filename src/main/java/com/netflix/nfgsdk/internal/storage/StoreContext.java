/*
 * Owns a thread pool shared by every store built on it, and works out where stores send data.
 * getStoreUris asks the package manager for content providers answering a fixed discover action.
 * It drops packages the configuration agent lists and turns each remaining package into a content
 * URI. Stores reach these URIs through StoreBase and write to them as tasks on the executor.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.valueOf;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class StoreContext implements NgpStoreApi {

    /**
     * Processor count clamped to the range 2 to 32; for example, 8 processors give 8 core threads
     * and 1 processor gives 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(
            Math.min(Runtime.getRuntime().availableProcessors(), 32),
            2
    );
    /**
     * Four times the core size, capped at 32: 4 cores give 16 and 8 give 32. With the unbounded
     * queue below, extra tasks wait in the queue rather than start threads beyond the core size.
     */
    private static final int MAX_POOL_SIZE = Math.min(CORE_POOL_SIZE << 2, 32);

    private final BlockingQueue<Runnable> workQueue;

    protected final ExecutorService executor;

    protected final PlatformClientContext clientContext;
    private final valueOf serviceProvider;

    public StoreContext(PlatformClientContext clientContext, valueOf services) {
        this.workQueue = new LinkedBlockingQueue<>();
        // Threads above the core count end after 60 idle seconds.
        this.executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                60L, TimeUnit.SECONDS, workQueue);
        this.clientContext = clientContext;
        this.serviceProvider = services;
    }

    // Store URIs of all packages exposing the discover content provider, minus those excluded by configuration.
    protected final List<Uri> getStoreUris() {
        ConfigurationAgent configurationAgent = serviceProvider.NetworkError(ConfigurationAgent.class);
        final Context appContext = clientContext.getContext();
        final List<String> targetPackages = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction("com.netflix.android.action.ngpdiscover");
        // Flag 0 applies no extra filtering; a package with several matching providers is added
        // once per provider.
        List<ResolveInfo> resolveInfoList = appContext.getPackageManager()
                .queryIntentContentProviders(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // Entries without provider info or a package name are skipped instead of failing the
            // whole lookup.
            if (resolveInfo == null || resolveInfo.providerInfo == null ||
                    resolveInfo.providerInfo.packageName == null) {
                continue;
            }
            String packageName = resolveInfo.providerInfo.packageName;
            targetPackages.add(resolveInfo.providerInfo.packageName);
        }
        Collection<String> blacklistedPackages = configurationAgent.logIx();
        List<Uri> result = new ArrayList<>();
        for (String targetPackage : targetPackages) {
            // Exclusion is by exact package name as returned by logIx.
            if (!blacklistedPackages.contains(targetPackage)) {
                String uri = "content://" + targetPackage + "/ngp/ngpstore";
                result.add(Uri.parse(uri));
            }
        }

        return Collections.unmodifiableList(result);
    }
}
