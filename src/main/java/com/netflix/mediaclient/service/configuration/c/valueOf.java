package com.netflix.mediaclient.service.configuration.c;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.DrmSession;

/**
 * The crypto of MSL messages held by the device's DRM: key requests and responses, stored key
 * sets, and sign, verify, encrypt and decrypt with a session's keys.
 */
public interface valueOf {
    /** Init data of the key requests; no key-system data is known, so it is empty. */
    byte[] values_3 = new byte[0];

    /** Told when the DRM took a session back. */
    interface AuthFailureError {
        void valueOf();
    }

    /** The DRM's security level. */
    com.netflix.mediaclient.service.configuration.c.NoConnectionError ServerError();

    com.netflix.msl.a.Request values();

    DrmSession valueOf(com.netflix.msl.a.Request request, byte[] response);

    DrmSession values(NoConnectionError keySet) throws ResourceBusyException, NotProvisionedException;

    void NetworkError(DrmSession entry);

    byte[] NetworkError(DrmSession entry, NoConnectionError keySet, byte[] input, byte[] iv);

    byte[] values(DrmSession entry, NoConnectionError keySet, byte[] input, byte[] iv);

    byte[] AuthFailureError(DrmSession entry, NoConnectionError keySet, byte[] message);

    boolean JSONException(DrmSession entry, NoConnectionError keySet, byte[] message, byte[] signature);

    /** Closes the sessions and the DRM while the app is away. */
    void JSONException();

    /** Opens them again. */
    void NetworkError();
}
