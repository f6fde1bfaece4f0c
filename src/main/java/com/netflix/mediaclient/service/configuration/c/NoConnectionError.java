package com.netflix.mediaclient.service.configuration.c;

/** The DRM security levels MSL crypto runs at. */
public enum NoConnectionError {
    WIDEVINE_L1,
    WIDEVINE_L3;

    /** The level an ESN was made for: "L3-" after its type marks L3; null for no provisioned ESN. */
    public static NoConnectionError values(String esn) {
        if (esn == null || !esn.contains("PRV-")) {
            return null;
        }
        return esn.contains("-L3-") ? WIDEVINE_L3 : WIDEVINE_L1;
    }
}
