/*
 * Combines static Android networking helpers with a holder for three byte arrays used as key
 * derivation inputs. The connectivity checks all get the connectivity service through the
 * application context and look up the active network through getActiveNetworkInfo. A missing
 * context, missing service or denied lookup therefore yields false or null instead of an
 * exception. The header helper fills a caller-supplied map and then delegates to addDeviceHeaders.
 * Instances copy their arrays on construction and again in every getter, so callers never share
 * the stored arrays.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

public final class NetworkUtils implements org.bouncycastle.crypto.DerivationParameters {
    private byte[] ikm;
    private byte[] salt;
    private byte[] info;
    private boolean extracted;

    /**
     * A SecurityException from the lookup, as when the app lacks the network-state permission,
     * becomes null, so every caller treats it like having no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Leaves all three arrays null, so every getter returns null for an instance built this way.
     */
    public NetworkUtils() {}

    // Keeps defensive copies of the key derivation inputs; an empty salt becomes null, a missing info becomes empty.
    private NetworkUtils(byte[] bArr, byte[] bArr2, byte[] bArr3, byte b) {
this.extracted = false;
        // Only the keying material is mandatory; salt and info may be null.
        if (bArr == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }
        // The input is copied, so later writes to the caller's array do not change the stored
        // value.
        this.ikm = bArr != null ? new byte[bArr.length] : null;
        if (this.ikm != null) {
            System.arraycopy(bArr, 0, this.ikm, 0, bArr.length);
        }
        this.salt = (bArr2 == null || bArr2.length == 0 || bArr2 == null) ? null : new byte[bArr2.length];
        if (this.salt != null) {
            System.arraycopy(bArr2, 0, this.salt, 0, bArr2.length);
        }
        this.info = bArr3 == null ? new byte[0] : bArr3 != null ? new byte[bArr3.length] : null;
        if (bArr3 != null) {
            System.arraycopy(bArr3, 0, this.info, 0, bArr3.length);
        }
    }

    /**
     * Mutates the caller's map in place and returns that same instance; keys already present with
     * these names are overwritten.
     */
    public static Map<String, String> addNetflixHeaders(Context context, Map<String, String> map, String str) {
        String value = com.netflix.mediaclient.service.ServerError.AuthFailureError().AuthFailureError();

        map.put("X-Netflix.esnPrefix", str);
        // When the looked-up value is null, the client type falls back to "gamingSdk".
        map.put("X-Netflix.clientType", value != null ? value : "gamingSdk");
        addDeviceHeaders(context, map);
        return map;
    }

    public static void addDeviceHeaders(Context context, Map<String, String> map) {
        map.put("X-Netflix.appVer", "0.8.3");
        map.put("X-Netflix.androidApi", NetworkError.Request());
        // The form factor is "TABLET" when DeviceUtils.isTablet(context) returns true and "PHONE"
        // otherwise.
        map.put("X-Netflix.deviceFormFactor", DeviceUtils.isTablet(context) ? "TABLET" : "PHONE");
        map.put("X-Netflix.ngpSdkVer", "0.8.3+2111.634835bd");
        map.put("X-Netflix.deviceMemoryLevel", NetworkError.values());
    }

public NetworkUtils(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        this(bArr, bArr2, bArr3, (byte) 0);
    }

    /**
     * Returns a fresh copy on every call, or null for an instance from the no-argument
     * constructor.
     */
    public final byte[] getIkm() {
        if (this.ikm == null) {
            return null;
        }
        byte[] bArr = new byte[this.ikm.length];
        System.arraycopy(this.ikm, 0, bArr, 0, this.ikm.length);
        return bArr;
    }

    public final byte[] getSalt() {
        if (this.salt == null) {
            return null;
        }
        byte[] bArr = new byte[this.salt.length];
        System.arraycopy(this.salt, 0, bArr, 0, this.salt.length);
        return bArr;
    }

    /**
     * The array constructors always store a non-null info, possibly empty, so null here only comes
     * from the no-argument constructor.
     */
    public final byte[] getInfo() {
        if (this.info == null) {
            return null;
        }
        byte[] bArr = new byte[this.info.length];
        System.arraycopy(this.info, 0, bArr, 0, this.info.length);
        return bArr;
    }

    /**
     * True only for an active network that is fully connected; a network that is still connecting
     * counts as not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(connectivityManager);
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isConnected();
    }

    /**
     * Unlike isNetworkConnected, this also returns true while the active network is still being
     * set up.
     */
    public static boolean isNetworkConnectingOrConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(connectivityManager);
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns the raw active network info for callers that need more than a yes or no answer; null
     * covers a missing context, a missing service or a denied lookup.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return null;
        }
        return NetworkUtils.getActiveNetworkInfo(connectivityManager);
    }

    /**
     * The constant names are lowercase, so name() yields wifi, mobile and wired exactly as
     * written.
     */
    public enum NetworkType {
        wifi,
        mobile,
        wired
    }
}
