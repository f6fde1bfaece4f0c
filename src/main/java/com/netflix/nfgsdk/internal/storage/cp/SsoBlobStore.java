/*
 * Sends one NgpSsoStoreBlob to every discovered store when save is called. It is serialized to
 * JSON with the client's Gson under "ngpssostore".
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreContext;
import com.netflix.nfgsdk.internal.storage.ValueStore;

final class SsoBlobStore extends ValueStore<NgpStoreApi.NgpSsoStoreBlob> {

    public SsoBlobStore(StoreContext context, NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        super(context, ngpSsoStoreBlob);
    }

    @Override
    public final String keyName() {
        // SsoBlobReader returns the same string; keep the two in step.
        return "ngpssostore";
    }

    @Override
    public final String serialize(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        return clientContext.getGson().toJson(ngpSsoStoreBlob);
    }
}
