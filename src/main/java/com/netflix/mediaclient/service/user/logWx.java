/*
 * Posts user-status notifications to listeners on a Handler and keeps a pin cache backed by the
 * "pin_cache" string setting. The static helpers capture the listener set by reference and iterate
 * it when the posted Runnable runs, not when they are called. The Context constructor loads the
 * saved cache, and each put rewrites the whole setting as a JSON object of key-value pairs.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class logWx {
    private Map<String, String> pinCache;
    private Context context;

    /**
     * Leaves pinCache and context null, so the instance methods need an object built by the
     * Context constructor.
     */
    logWx() {
    }

    static void NetworkError(final Handler handler, final Set<UserStatusListener> set, final UserAgent.LogoutReason logoutReason) {
        handler.post(new Runnable() {
            public void run() {
                for (UserStatusListener listener : set) {
                    listener.onLogout(logoutReason);
                }
            }
        });
    }

    static void NetworkError(Handler handler, final Set<UserStatusListener> set) {
        handler.post(new Runnable() {
            public void run() {
                for (UserStatusListener listener : set) {
                    listener.onLogin();
                }
            }
        });
    }

    /**
     * Listeners receive the negation of status.valueOf().
     */
    static void valueOf(Handler handler, final Set<UserStatusListener> set, final Status status) {
        handler.post(new Runnable() {
            public void run() {
                for (UserStatusListener listener : set) {
                    listener.onProfileChange(!status.valueOf());
                }
            }
        });
    }

    logWx(Context context) {
        this.pinCache = new HashMap<>();
        this.context = context;
        loadPinCache();
    }

    /**
     * The map is updated before the JSON is built, so the new pair is part of what is saved. A
     * JSONException while copying is ignored, and whatever was copied is still written.
     */
    final void values(String key, String value) {
        this.pinCache.put(key, value);
        JSONObject jSONObject = new JSONObject();
        synchronized (this.pinCache) {
            try {
                for (String entryKey : this.pinCache.keySet()) {
                    jSONObject.put(entryKey, this.pinCache.get(entryKey));
                }
            } catch (org.json.JSONException e) {
            }
        }
        NetflixHttpHelper.putString(this.context, "pin_cache", jSONObject.toString());
    }

    /**
     * Returns null for an unknown key; it reads only the in-memory map, never the stored setting.
     */
    final String values(String key) {
        return this.pinCache.get(key);
    }

    /**
     * A blank or missing setting leaves the map empty, and a parse or type failure stops the copy
     * but keeps entries already added. Example: {"a":"1","b":"2"} yields two entries.
     */
    private void loadPinCache() {
        String stored = NetflixHttpHelper.getString(this.context, "pin_cache", null);
        if (!StringUtils.isBlank(stored)) {
            try {
                JSONObject jSONObject = new JSONObject(stored);
                JSONArray names = jSONObject.names();
                if (names != null && names.length() > 0) {
                    for (int i = 0; i < names.length(); i++) {
                        String string = names.getString(i);
                        this.pinCache.put(string, jSONObject.getString(string));
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
}
