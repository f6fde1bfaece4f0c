package com.netflix.msl.client.e;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.DrmSession;

/**
 * The crypto of a DRM: sessions made from key responses or restored from key sets, and the
 * encryption and signatures of their keys.
 */
public interface JSONException {
    /** The name of the DRM. */
    String AuthFailureError();

    /** Signs the data. */
    byte[] AuthFailureError(DrmSession session, NoConnectionError keys, byte[] data);

    /** Verifies the signature of the data. */
    boolean AuthFailureError(DrmSession session, NoConnectionError keys, byte[] data, byte[] signature);

    /** Decrypts the data. */
    byte[] valueOf(DrmSession session, NoConnectionError keys, byte[] data, byte[] iv);

    /** Encrypts the data. */
    byte[] values(DrmSession session, NoConnectionError keys, byte[] data, byte[] iv);

    /** Makes a session from the key response to the request, or null. */
    DrmSession values(com.netflix.msl.a.Request request, byte[] response);

    /** Restores the session of the key set. */
    DrmSession valueOf(NoConnectionError keys) throws ResourceBusyException, NotProvisionedException;

    /** Closes the session. */
    void valueOf(DrmSession session);
}
