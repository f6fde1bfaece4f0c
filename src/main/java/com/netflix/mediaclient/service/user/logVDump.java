/*
 * Keeps per-user cookie pairs in memory and persists them as a JSON array under the "cookies"
 * setting of the ParseError.INSTANCE store. The constructor sets up that store. AuthFailureError()
 * loads entries from it into the map, values() rewrites it, and JSONException(userId) reads the
 * map. Loading and saving hold the instance lock; saving and lookups also lock the map itself.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class logVDump implements com.netflix.mediaclient.servicemgr.AuthFailureError {
    /**
     * Keyed by userId; loading adds only entries whose three fields are all non-blank.
     */
    private Map<String, com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError> cookiesByUser = new HashMap<>();

    logVDump(Context context, com.netflix.mediaclient.service.configuration.esn.AuthFailureError authFailureError) throws org.json.JSONException {
        // Sets up the shared settings store with the context and the esn.AuthFailureError
        // argument, which the load and save methods then reach through ParseError.INSTANCE.
        com.netflix.mediaclient.d.ParseError.INSTANCE.valueOf(context, authFailureError);
    }

    /**
     * Adds to the map without clearing it, so calling it twice keeps earlier entries and
     * overwrites any with the same userId.
     */
    public final synchronized void AuthFailureError() {
        String stored = readSetting("cookies");
        if (!com.netflix.msl.client.f.MslJsonUtils.isBlank(stored)) {
            // Any parse failure is swallowed, and entries added before the failure stay in the
            // map.
            try {
                com.netflix.android.org.json.valueOf cookieArray = new com.netflix.android.org.json.valueOf(stored);
                cookieArray.JSONException();
                // Example: an array of three entries where the second lacks secureNetflixID yields
                // two map entries.
                for (int i = 0; i < cookieArray.JSONException(); i++) {
                    com.netflix.android.org.json.NetworkError entry = cookieArray.JSONException(i);
                    if (entry != null) {
                        String userId = entry.values("userId");
                        String netflixId = entry.values("netflixID");
                        String secureNetflixId = entry.values("secureNetflixID");
                        if (!(com.netflix.msl.client.f.MslJsonUtils.isBlank(userId) || com.netflix.msl.client.f.MslJsonUtils.isBlank(netflixId) || com.netflix.msl.client.f.MslJsonUtils.isBlank(secureNetflixId))) {
                            this.cookiesByUser.put(userId, new com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError(userId, netflixId, secureNetflixId));
                        }
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Empties the map first, then writes the "cookies" setting from its contents. Each array
     * element carries userId and, when a cookie object exists, netflixID and secureNetflixID.
     */
    public final synchronized void values() {
        this.cookiesByUser.clear();
        synchronized (this.cookiesByUser) {
            com.netflix.android.org.json.valueOf cookieArray = new com.netflix.android.org.json.valueOf();
            for (String userId : this.cookiesByUser.keySet()) {
                com.netflix.android.org.json.NetworkError entry = new com.netflix.android.org.json.NetworkError();
                cookieArray.valueOf(entry);
                entry.values("userId", userId);
                com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError cookie = this.cookiesByUser.get(userId);
                if (cookie != null) {
                    entry.values("netflixID", cookie.netflixId);
                    entry.values("secureNetflixID", cookie.secureNetflixId);
                }
            }
            String serialized = cookieArray.toString();
            try {
                // Write failures are ignored and not reported to the caller.
                com.netflix.mediaclient.d.ParseError.INSTANCE.NetworkError().NetworkError("cookies", serialized);
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError JSONException(String userId) {
        com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError cookie;
        synchronized (this.cookiesByUser) {
            cookie = this.cookiesByUser.get(userId);
        }
        return cookie;
    }

    /**
     * Returns null instead of propagating any failure from the store; the loader passes the result
     * to its isBlank check.
     */
    private static String readSetting(String key) {
        try {
            return com.netflix.mediaclient.d.ParseError.INSTANCE.NetworkError().NetworkError(key);
        } catch (Throwable unused) {
            return null;
        }
    }
}
