/*
 * Declares a codec built around DrmSession objects. decode opens a session from a
 * NoConnectionError key holder, and parse builds one from a Request and bytes. decrypt, encrypt,
 * sign and verify each take a session plus keys and work on byte arrays, with an IV for the cipher
 * calls.
 */
package com.netflix.msl.client.e;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.DrmSession;
import com.netflix.msl.a.Request;

public interface MslEntityCodec {
    byte[] decrypt(DrmSession session, NoConnectionError keys, byte[] data, byte[] iv);

    DrmSession decode(NoConnectionError keys) throws ResourceBusyException, NotProvisionedException;

    byte[] encrypt(DrmSession session, NoConnectionError keys, byte[] data, byte[] iv);

    String getAlgorithm();

    DrmSession parse(Request request, byte[] data);

    void setKeys(DrmSession session);

    byte[] sign(DrmSession session, NoConnectionError keys, byte[] data);

    boolean verify(DrmSession session, NoConnectionError keys, byte[] data, byte[] signature);
}
