/*
 * Counterpart of SsoBlobStore: it returns the same key string and parses a JSON string into
 * NgpSsoStoreBlob with the client context's Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreContext;

final class SsoBlobReader extends com.netflix.nfgsdk.internal.storage.values {

    public SsoBlobReader(StoreContext context, NgpStoreApi.values cpaInterface) {
        super(context, cpaInterface);
    }

    @Override
    public final String values() {
        // Must match the key name SsoBlobStore returns.
        return "ngpssostore";
    }

    @Override
    public final Object values(String result) {
        return clientContext.getGson().fromJson(result, NgpStoreApi.NgpSsoStoreBlob.class);
    }
}
