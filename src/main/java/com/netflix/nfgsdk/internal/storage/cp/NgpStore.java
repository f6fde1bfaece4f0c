/*
 * Serves each shared-store call by building a new one-shot reader or writer bound to this store
 * and starting it at once. Readers take the caller's callback and report through it, and writers
 * take the blob to save. No reader or writer outlives its call.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.mediaclient.service.valueOf;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreContext;

/**
 * The cross-app store of the platform: each read or write goes to the stores of every app that
 * answers the discover action.
 */
public final class NgpStore extends StoreContext {

    public NgpStore(PlatformClientContext clientContext, valueOf services) {
        super(clientContext, services);
    }

    @Override
    public void readDeviceIdStore(NgpStoreApi.values<NgpStoreApi.NgpDeviceIdStoreBlob> callback) {
        new DeviceIdBlobReader(this, callback).read();
    }

    @Override
    public void saveDeviceIdStore(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        new DeviceIdBlobStore(this, blob).save();
    }

    @Override
    public void readSsoStore(NgpStoreApi.values<NgpStoreApi.NgpSsoStoreBlob> callback) {
        new SsoBlobReader(this, callback).read();
    }

    @Override
    public void saveSsoStore(NgpStoreApi.NgpSsoStoreBlob blob) {
        new SsoBlobStore(this, blob).save();
    }

    @Override
    public void readLogoutStore(NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob> callback) {
        // read only queues the pass on the executor, so this returns before any app's store is
        // queried.
        new LogoutBlobReader(this, callback).read();
    }
}
