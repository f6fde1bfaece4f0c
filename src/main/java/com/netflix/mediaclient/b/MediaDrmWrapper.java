/*
 * Puts android.media.MediaDrm behind an interface, so callers handle DRM sessions, key requests,
 * provisioning, properties and crypto sessions through interface types. Each method forwards to
 * the single MediaDrm built in the constructor. Small adapters wrap the results: nested classes
 * for KeyRequest and CryptoSession, and an anonymous class for ProvisionRequest. Session ids
 * returned by openSession are the handles for key requests, key responses, restores, crypto
 * sessions and closing.
 */
package com.netflix.mediaclient.b;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

public class MediaDrmWrapper implements com.netflix.mediaclient.b.e.values {

    /**
     * Exposes only the payload bytes of the key request; no other field of MediaDrm.KeyRequest is
     * read.
     */
    public static final class KeyRequestWrapper implements com.netflix.mediaclient.b.e.values.valueOf {
        private MediaDrm.KeyRequest keyRequest;

        KeyRequestWrapper(MediaDrm.KeyRequest keyRequest) {
            this.keyRequest = keyRequest;
        }

        @Override
        public final byte[] JSONException() {
            return keyRequest.getData();
        }
    }
    /**
     * An inner, not static, class, so each instance keeps a reference to its enclosing wrapper;
     * the key ids passed to its methods name keys loaded in the session it came from.
     */
    public final class CryptoSessionWrapper implements com.netflix.mediaclient.b.e.values.AuthFailureError {
        protected MediaDrm.CryptoSession cryptoSession;

        CryptoSessionWrapper(MediaDrm.CryptoSession cryptoSession) {
            this.cryptoSession = cryptoSession;
        }

        @Override
        public final byte[] AuthFailureError(byte[] keyid, byte[] input, byte[] iv) {
            return cryptoSession.encrypt(keyid, input, iv);
        }

        @Override
        public final byte[] valueOf(byte[] keyid, byte[] input, byte[] iv) {
            return cryptoSession.decrypt(keyid, input, iv);
        }

        @Override
        public final byte[] values(byte[] keyid, byte[] message) {
            return cryptoSession.sign(keyid, message);
        }

        @Override
        public final boolean NetworkError(byte[] keyid, byte[] message, byte[] signature) {
            return cryptoSession.verify(keyid, message, signature);
        }
    }

    protected final MediaDrm mediaDrm;

    /**
     * A null UUID fails with IllegalStateException before any MediaDrm is built; a scheme the
     * device lacks surfaces as UnsupportedSchemeException from MediaDrm.
     */
    MediaDrmWrapper(UUID uuid) throws UnsupportedSchemeException {
        if (uuid == null) {
            throw new IllegalStateException("UUID can not be null");
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public final void AuthFailureError(final com.netflix.mediaclient.b.e.values.values_2 listener) {
        // MediaDrm keeps one event listener, so each call replaces the previous one; events are
        // passed on with this wrapper in place of the raw MediaDrm.
        this.mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
                listener.AuthFailureError(MediaDrmWrapper.this, sessionId, event, extra, data);
            }
        });
    }

    @Override
    public final byte[] AuthFailureError() throws NotProvisionedException, ResourceBusyException {
        return this.mediaDrm.openSession();
    }

    @Override
    public final void valueOf(byte[] sessionId) {
        // An IllegalStateException from closeSession is swallowed, so closing never passes that
        // failure to the caller.
        try {
            this.mediaDrm.closeSession(sessionId);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final com.netflix.mediaclient.b.e.values.valueOf valueOf(byte[] sessionId, byte[] initData, String mimeType, HashMap<String, String> optionalParameters) throws NotProvisionedException {
        // The key type 2 is MediaDrm.KEY_TYPE_OFFLINE, so keys are requested for persistent use,
        // and their key set id can later be restored or removed.
        MediaDrm.KeyRequest keyRequest = this.mediaDrm.getKeyRequest(sessionId, initData, mimeType, 2, optionalParameters);
        return new KeyRequestWrapper(keyRequest);
    }

    @Override
    public final byte[] AuthFailureError(byte[] sessionId, byte[] response) throws NotProvisionedException, DeniedByServerException {
        // For offline keys the returned bytes are the key set id that NetworkError(sessionId,
        // keySetId) and JSONException(keySetId) take.
        return this.mediaDrm.provideKeyResponse(sessionId, response);
    }

    @Override
    public final com.netflix.mediaclient.b.e.values.NetworkError valueOf() {
        // The provisioning request is fetched once per call, and the returned object reads its
        // data and default URL from that same request.
        final MediaDrm.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
        return new com.netflix.mediaclient.b.e.values.NetworkError() {
            @Override
            public byte[] NetworkError() {
                return provisionRequest.getData();
            }

            @Override
            public String valueOf() {
                return provisionRequest.getDefaultUrl();
            }
        };
    }

    @Override
    public final void NetworkError(byte[] response) throws DeniedByServerException {
        // Feeds the server's answer to the data from valueOf() back into MediaDrm to finish
        // provisioning.
        this.mediaDrm.provideProvisionResponse(response);
    }

    @Override
    public void NetworkError() {
        // Frees the MediaDrm, but the field still refers to it, so this must be the last call on
        // the wrapper.
        this.mediaDrm.release();
    }

    @Override
    public final void NetworkError(byte[] sessionId, byte[] keySetId) {
        // Loads previously saved offline keys into an open session, using a key set id returned by
        // provideKeyResponse.
        this.mediaDrm.restoreKeys(sessionId, keySetId);
    }

    @Override
    public final String JSONException(String propertyName) {
        return this.mediaDrm.getPropertyString(propertyName);
    }

    @Override
    public final byte[] values(String propertyName) {
        return this.mediaDrm.getPropertyByteArray(propertyName);
    }

    @Override
    public final void values(String propertyName, String value) {
        this.mediaDrm.setPropertyString(propertyName, value);
    }

    @Override
    public final com.netflix.mediaclient.b.e.values.AuthFailureError JSONException(byte[] sessionId, String macAlgorithm, String encryptionAlgorithm) {
        // The crypto session is bound to the given open session, and the algorithm names must be
        // ones this DRM scheme accepts.
        return new CryptoSessionWrapper(this.mediaDrm.getCryptoSession(sessionId, macAlgorithm, encryptionAlgorithm));
    }

    @Override
    public final void JSONException(byte[] keySetId) {
        this.mediaDrm.removeKeys(keySetId);
    }
}
