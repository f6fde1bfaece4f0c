/*
 * Sends one NgpDeviceIdStoreBlob, set at construction, to every discovered store when save is
 * called. It is sent as Gson JSON under "ngpdeviceidstore".
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreContext;
import com.netflix.nfgsdk.internal.storage.ValueStore;

final class DeviceIdBlobStore extends ValueStore<NgpStoreApi.NgpDeviceIdStoreBlob> {

    public DeviceIdBlobStore(StoreContext context, NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        super(context, ngpDeviceIdStoreBlob);
    }

    @Override
    public final String keyName() {
        return "ngpdeviceidstore";
    }

    @Override
    public final String serialize(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        // DeviceIdBlobReader parses this with the same Gson, so the formats stay matched.
        return clientContext.getGson().toJson(ngpDeviceIdStoreBlob);
    }
}
