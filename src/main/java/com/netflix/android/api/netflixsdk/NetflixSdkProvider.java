package com.netflix.android.api.netflixsdk;

import android.content.Context;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.nfgsdk.internal.ServerError;

/**
 * Entry point of the SDK: hands out the one component provider of the process.
 */
public final class NetflixSdkProvider {
    private static NetflixSdkComponents components;

    private NetflixSdkProvider() {
    }

    /**
     * Built on the first call, over the application context; later calls return the same object.
     */
    public static synchronized NetflixSdkComponents createNetflixSdkComponentProvider(Context context) {
        if (components == null) {
            components = new ServerError(context.getApplicationContext());
        }
        return components;
    }
}
