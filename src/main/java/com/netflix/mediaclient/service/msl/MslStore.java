/*
 * Persists three MSL store JSON strings through NetflixHttpHelper, each under its own preference
 * key, with one getter and one setter per key.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.NetflixHttpHelper;

/**
 * Keeps the internal MSL store in storage.
 */
final class MslStore implements com.netflix.msl.client.e.AuthFailureError {
    /** Application context. */
    private final Context context;

    /**
     * Create a new MSL store.
     *
     * @param context application context.
     */
    MslStore(Context context) {
        this.context = context;
    }

    @Override
    public String JSONException() {
        // Null is passed as the fallback value, so callers must expect null here.
        return NetflixHttpHelper.getString(context, "nf_msl_store_json", null);
    }

    @Override
    public void AuthFailureError(String json) {
        // Each setter and getter pair shares one key literal; renaming only one side makes the
        // stored data unreachable.
        NetflixHttpHelper.putString(context, "nf_msl_store_json", json);
    }

    @Override
    public String values() {
        return NetflixHttpHelper.getString(context, "nf_msl_ecc_store_json", null);
    }

    @Override
    public void JSONException(String json) {
        NetflixHttpHelper.putString(context, "nf_msl_ecc_store_json", json);
    }

    @Override
    public String NetworkError() {
        // Same pattern for the third key, which is independent of the other two.
        return NetflixHttpHelper.getString(context, "nf_msl_rsa_store_json", null);
    }

    @Override
    public void NetworkError(String json) {
        NetflixHttpHelper.putString(context, "nf_msl_rsa_store_json", json);
    }
}
