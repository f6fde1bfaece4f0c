/*
 * Builds a device identifier as both a string and a byte array from a DRM configuration, a device
 * type and optional extra bytes. The constructor does all the work: it joins the configuration's
 * unique id bytes with the extra bytes, then assembles the string from a fixed "PRV-" start, a
 * one-letter device type, an optional "L3-" marker, a value derived from the device model, and the
 * configured suffix. A second method rebuilds only the leading part of that string into an
 * inherited field. The getters hand back the stored values.
 */
package com.netflix.mediaclient.service.configuration.esn;

import android.os.Build;

import com.netflix.mediaclient.service.configuration.c.NoConnectionError;
import com.netflix.mediaclient.service.configuration.c.logD;
import com.netflix.mediaclient.util.Request$ResourceLocationType;
import com.netflix.mediaclient.util.StringUtils;

public final class ProvisionedEsn extends JSONException {
    private String esn;
    private byte[] esnBytes;
    private NoConnectionError securityLevel;
    private String suffix;
    private byte[] extraData;
    private Request$ResourceLocationType deviceType;

    /**
     * Throws IllegalStateException when the configuration carries no id bytes, so an instance
     * always holds a non-null byte array.
     */
    ProvisionedEsn(byte[] extra, Request$ResourceLocationType type, logD config) {
        this.extraData = extra;
        this.securityLevel = config.AuthFailureError;
        this.suffix = config.values_3;
        this.deviceType = type;
        byte[] mediaDrmId = config.JSONException ;
        byte[] secondary = this.extraData;
        if (mediaDrmId == null) {
            throw new IllegalStateException("MediaDrm.uniqueDeviceId is null! We can not use this ESN implementation!");
        } else if (secondary != null) {
            Integer.valueOf(mediaDrmId.length);
            com.netflix.mediaclient.util.values.JSONException(mediaDrmId);
            Integer.valueOf(secondary.length);
            com.netflix.mediaclient.util.values.JSONException(secondary);
            // Id bytes come first and the extra bytes follow; a 16-byte id with 4 extra bytes
            // gives a 20-byte array. When extra is null, the id array is stored as is.
            byte[] secondArray = new byte[(mediaDrmId.length + secondary.length)];
            System.arraycopy(mediaDrmId, 0, secondArray, 0, mediaDrmId.length);
            System.arraycopy(secondary, 0, secondArray, mediaDrmId.length, secondary.length);
            mediaDrmId = secondArray;
        }
        this.esnBytes= mediaDrmId;

        // Resulting layout is "PRV-" + type letter + optional "L3-" + model-derived part + "-" +
        // suffix, for example "PRV-P-L3-<model part>-<suffix>" on a phone at that security level.
        StringBuilder sb = new StringBuilder("PRV-");
        appendDeviceTypePrefix(sb);
        if (securityLevel == NoConnectionError.WIDEVINE_L3) {
            sb.append("L3-");
        }
        String model = Build.MODEL;
        // The model name is cut to its first 45 characters before whitespace is trimmed and
        // replaced.
        if (model.length() > 45) {
            model = model.substring(0, 45);
        }
        sb.append(AuthFailureError(new StringBuilder().append(ServerError())
                .append(StringUtils.trimAndReplaceWhitespace(model, values_3)).toString()));
        sb.append("-").append(this.suffix);
        this.esn = sb.toString();
    }

    /**
     * Appends one of P-, T-, C-, B- or E- by device type, or nothing for any other type, and
     * returns the same builder it was given.
     */
    private StringBuilder appendDeviceTypePrefix(StringBuilder sb) {
        if (this.deviceType == Request$ResourceLocationType.PHONE) {
            sb.append("P-");
        } else if (this.deviceType == Request$ResourceLocationType.TABLET) {
            sb.append("T-");
        } else if (this.deviceType == Request$ResourceLocationType.CHROME_OS) {
            sb.append("C-");
        } else if (this.deviceType == Request$ResourceLocationType.ANDROID_STB) {
            sb.append("B-");
        } else if (this.deviceType == Request$ResourceLocationType.SMART_DISPLAY) {
            sb.append("E-");
        }
        return sb;
    }

    /**
     * Repeats the prefix steps of the constructor (type letter and optional "L3-") after the
     * inherited starting text and stores the result in the inherited AuthFailureError_3 field.
     * Nothing model- or suffix-related is added here.
     */
    protected final void JSONException() {
        StringBuilder sb = new StringBuilder(JSONException);
        sb.append("PRV-");
        appendDeviceTypePrefix(sb);
        if (this.securityLevel == NoConnectionError.WIDEVINE_L3) {
            sb.append("L3-");
        }
        AuthFailureError_3 = sb.toString();
        if (AuthFailureError_3.endsWith("-")) {
            int lastIndexOf = AuthFailureError_3.lastIndexOf("-") + 1;
            if (lastIndexOf > 0) {
                AuthFailureError_3 = AuthFailureError_3.substring(0, lastIndexOf);
            }
        }
    }

    protected final String valueOf() {
        return this.esn;
    }

    public final String TimeoutError() {
        return this.suffix;
    }

    /**
     * Returns the stored array itself, so callers share it with this instance.
     */
    protected final byte[] NetworkError() {
        return this.esnBytes;
    }
}
