package com.netflix.mediaclient.service.configuration.esn;

import android.content.Context;
import android.os.Build;

import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.Request$ResourceLocationType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The device's ESN: the kind of device, a part made from the maker and model, and a suffix made
 * from the DRM's unique device id. values(...) makes the one in use; AuthFailureError() reads it.
 */
public abstract class JSONException {
    /** Stands for the spaces of a model name. */
    protected static String values_3 = "_";
    private static JSONException current;

    /** Prefix of the ESNs of this app. */
    protected String JSONException = "";
    /** The ESN up to the maker part, set by JSONException(). */
    protected String AuthFailureError_3;

    /** Sets the prefix AuthFailureError_3. */
    protected abstract void JSONException();

    /** The ESN. */
    protected abstract String valueOf();

    /** The bytes the ESN was made from. */
    protected abstract byte[] NetworkError();

    /** The maker part: the first five characters of the manufacturer, padded with '='. */
    protected final String ServerError() {
        String maker = (Build.MANUFACTURER + "=====").substring(0, 5);
        return AuthFailureError(maker);
    }

    /** Upper case, with '=' in place of each character other than A-Z, 0-9, '_' and '-'. */
    protected final String AuthFailureError(String text) {
        return text.toUpperCase(Locale.US).replaceAll("[^A-Z0-9_\\-]", "=");
    }

    /** The ESN in use, or null before one was made. */
    public static synchronized String AuthFailureError() {
        return current == null ? null : current.valueOf();
    }

    /** The ESN prefix in use, or null before one was made. */
    public static synchronized String values() {
        return current == null ? null : current.AuthFailureError_3;
    }

    /** Makes the ESN of this device from its DRM's unique id and security level. */
    public static synchronized String values(Context context, byte[] deviceId,
            com.netflix.mediaclient.service.configuration.c.NoConnectionError securityLevel) {
        com.netflix.mediaclient.service.configuration.c.logD config =
                new com.netflix.mediaclient.service.configuration.c.logD(securityLevel, suffix(deviceId), deviceId);
        current = new ProvisionedEsn(null, DeviceUtils.isTablet(context)
                ? Request$ResourceLocationType.TABLET : Request$ResourceLocationType.PHONE, config);
        current.JSONException();
        // Kept for the logging context, which reads it as nf_drm_esn.
        com.netflix.mediaclient.util.NetflixHttpHelper.putString(context, "nf_drm_esn", current.valueOf());
        return current.valueOf();
    }

    private static String suffix(byte[] deviceId) {
        if (deviceId == null) {
            return null;
        }
        try {
            return com.netflix.mediaclient.util.values.JSONException(MessageDigest.getInstance("SHA-256").digest(deviceId))
                    .toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
