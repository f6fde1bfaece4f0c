package com.netflix.msl.client.e;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.logV;
import com.netflix.msl.a.Request;

public interface MslEntityCodec {
    byte[] decrypt(logV session, NoConnectionError keys, byte[] data, byte[] iv);

    logV decode(NoConnectionError keys) throws ResourceBusyException, NotProvisionedException;

    byte[] encrypt(logV session, NoConnectionError keys, byte[] data, byte[] iv);

    String getAlgorithm();

    logV parse(Request request, byte[] data);

    void setKeys(logV session);

    byte[] sign(logV session, NoConnectionError keys, byte[] data);

    boolean verify(logV session, NoConnectionError keys, byte[] data, byte[] signature);
}
