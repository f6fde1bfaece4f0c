package com.netflix.mediaclient.service.configuration.c;

import android.content.Context;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

/** The crypto managers of MSL: one on the device's DRM, opened once by values(...). */
public final class ServerError {
    private static WidevineCryptoManager manager;

    private ServerError() {
    }

    /**
     * Opens the DRM and makes the device's ESN from it; later calls keep the first manager.
     *
     * @param sessionReclaimed told when the DRM took a session back
     */
    public static synchronized valueOf values(Context context, ConfigurationAgent configAgent,
            valueOf.AuthFailureError sessionReclaimed, com.netflix.mediaclient.android.app.ForegroundTracker appState)
            throws UnsupportedSchemeException {
        if (manager == null) {
            manager = new WidevineCryptoManager(configAgent, sessionReclaimed, appState);
            com.netflix.mediaclient.service.configuration.esn.JSONException.values(context, manager.deviceId(),
                    manager.ServerError());
        }
        return manager;
    }

    /** The crypto manager, or null before it was opened. */
    public static synchronized valueOf NetworkError() {
        return manager;
    }

    /** The crypto manager of this security level, or null when the device has none. */
    public static synchronized valueOf values(NoConnectionError securityLevel) {
        return manager != null && manager.ServerError() == securityLevel ? manager : null;
    }
}
