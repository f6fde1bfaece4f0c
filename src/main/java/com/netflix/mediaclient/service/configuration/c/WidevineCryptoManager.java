/*
 * Runs MSL crypto on the device's Widevine DRM by filling in the hooks of CryptoSessionManager.
 * The constructor passes the config agent, the reclaim callback and the foreground tracker up,
 * along with an error sink that only logs DRM failures. initialize() records the security level,
 * which ServerError() returns, and deviceId() reads the DRM's unique id, which ServerError.values
 * uses to make the ESN.
 */
package com.netflix.mediaclient.service.configuration.c;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

import java.util.UUID;

/** MSL crypto on the device's Widevine DRM. */
final class WidevineCryptoManager extends CryptoSessionManager {
    /** The Widevine key system. */
    static final UUID WIDEVINE_SCHEME = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    WidevineCryptoManager(ConfigurationAgent configAgent, valueOf.AuthFailureError sessionReclaimed,
            com.netflix.mediaclient.android.app.ForegroundTracker appState) throws UnsupportedSchemeException {
        super(null, configAgent, sessionReclaimed, new com.netflix.mediaclient.service.configuration.c.AuthFailureError() {
            @Override
            public void values(com.netflix.mediaclient.service.error.a.values source, StatusCode code, Throwable cause) {
                // The source and status code form the log message, so DRM failures are logged, not
                // rethrown.
                com.netflix.mediaclient.b.valueOf.valueOf("nf_msl_crypto", cause, source + " " + code);
            }
        }, appState);
    }

    /** Reads the security level of the DRM just opened. */
    @Override
    protected void initialize() {
        // Only the exact string "L1" gives L1; anything else, null included, counts as L3.
        errorHandler = "L1".equals(cryptoContext.JSONException("securityLevel"))
                ? NoConnectionError.WIDEVINE_L1 : NoConnectionError.WIDEVINE_L3;
    }

    @Override
    protected UUID getCryptoSchemeUuid() {
        return WIDEVINE_SCHEME;
    }

    @Override
    public NoConnectionError ServerError() {
        return errorHandler;
    }

    /** The DRM's unique id of this device. */
    byte[] deviceId() {
        // The ESN suffix is the upper-case SHA-256 digest of these bytes.
        return cryptoContext.values("deviceUniqueId");
    }
}
