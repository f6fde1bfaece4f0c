package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App package facts (version, install and upgrade times, launch intent) and byte helpers.
 */
public final class values {
    private values() {
    }

    /** Pads to a whole number of 16-byte blocks; each pad byte holds the pad length (1 to 16). */
    public static byte[] values(byte[] data) {
        int pad = 16 - data.length % 16;
        byte[] padded = new byte[data.length + pad];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = data.length; i < padded.length; i++) {
            padded[i] = (byte) pad;
        }
        return padded;
    }

    /** The bytes as lowercase hex. */
    public static String JSONException(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** The time now, in epoch milliseconds. */
    public static long values() {
        return System.currentTimeMillis();
    }

    /** The app's version name, or null if unknown. */
    public static String AuthFailureError(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** When the app was first installed, in epoch milliseconds, or 0 if unknown. */
    public static long values(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    /** When the app was last upgraded, in epoch milliseconds, or 0 if unknown. */
    public static long NetworkError(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    /** The intent that launches the app, or null if it has none. */
    public static Intent JSONException(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
