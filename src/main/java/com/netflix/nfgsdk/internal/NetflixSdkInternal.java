package com.netflix.nfgsdk.internal;

import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.mediaclient.service.NetflixPlatform;

/**
 * The SDK as its services see it: the platform whose start they wait for, the host app, and the
 * handled-exception log of {@link NetflixSdk}. {@link NoConnectionError} implements it.
 */
public interface NetflixSdkInternal extends NetflixSdk {
    NetflixPlatform getPlatform();

    PlatformClientContext getAppContext();
}
