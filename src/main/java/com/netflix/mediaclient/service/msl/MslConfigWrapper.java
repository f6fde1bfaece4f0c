/*
 * Adapts a configuration delegate to the MSL client's JSONException interface by forwarding every
 * call with its arguments untouched and returning the delegate's result. The method names do not
 * line up across the two types, so each override maps to a differently named delegate method; keep
 * that mapping when editing. MslCallbacks builds these wrappers and caches them keyed by
 * AuthFailureError().
 */
package com.netflix.mediaclient.service.msl;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.DrmSession;

/**
 * Wraps {@link com.netflix.mediaclient.service.configuration.c.valueOf}
 * into a {@link com.netflix.msl.client.e.JSONException}.
 */
final class MslConfigWrapper implements com.netflix.msl.client.e.JSONException {
    /** Delegate. */
    private final com.netflix.mediaclient.service.configuration.c.valueOf delegate;

    /**
     * Create a new MSL configuration wrapping the given delegate.
     *
     * @param delegate internal MSL configuration
     */
    MslConfigWrapper(com.netflix.mediaclient.service.configuration.c.valueOf delegate) {
        // No null check here; a null delegate surfaces as a NullPointerException on the first
        // forwarded call.
        this.delegate = delegate;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#AuthFailureError()
     */
    @Override
    public String AuthFailureError() {
        // The identity string is the name() of whatever delegate.ServerError() returns, and
        // MslCallbacks uses it as its cache key, so a later wrapper with the same name replaces
        // the earlier map entry.
        return delegate.ServerError().name();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#AuthFailureError(com.netflix.mediaclient.util.DrmSession, com.netflix.mediaclient.util.NoConnectionError, byte[])
     */
    @Override
    public byte[] AuthFailureError(DrmSession ctx, NoConnectionError cryptoContext, byte[] ciphertext) {
        return delegate.AuthFailureError(ctx, cryptoContext, ciphertext);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#AuthFailureError(com.netflix.mediaclient.util.DrmSession, com.netflix.mediaclient.util.NoConnectionError, byte[], byte[])
     */
    @Override
    public boolean AuthFailureError(DrmSession ctx, NoConnectionError cryptoContext, byte[] data, byte[] signature) {
        // This boolean overload forwards to delegate.JSONException, not AuthFailureError; only the
        // parameter list separates it from the byte[] overload above.
        return delegate.JSONException(ctx, cryptoContext, data, signature);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#valueOf(com.netflix.mediaclient.util.DrmSession, com.netflix.mediaclient.util.NoConnectionError, byte[], byte[])
     */
    @Override
    public byte[] valueOf(DrmSession ctx, NoConnectionError cryptoContext, byte[] unwrapdata, byte[] unwrapkey) {
        // valueOf maps to delegate.NetworkError with the same four arguments in the same order.
        return delegate.NetworkError(ctx, cryptoContext, unwrapdata, unwrapkey);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#values(com.netflix.mediaclient.util.DrmSession, com.netflix.mediaclient.util.NoConnectionError, byte[], byte[])
     */
    @Override
    public byte[] values(DrmSession ctx, NoConnectionError cryptoContext, byte[] wrapdata, byte[] wrapkey) {
        return delegate.values(ctx, cryptoContext, wrapdata, wrapkey);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#values(com.netflix.msl.a.Request, byte[])
     */
    @Override
    public DrmSession values(com.netflix.msl.a.Request request, byte[] mtPayload) {
        return delegate.valueOf(request, mtPayload);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#valueOf(com.netflix.mediaclient.util.NoConnectionError)
     */
    @Override
    public DrmSession valueOf(NoConnectionError cryptoContext) throws ResourceBusyException, NotProvisionedException {
        // ResourceBusyException and NotProvisionedException thrown by the delegate propagate
        // unchanged to the caller.
        return delegate.values(cryptoContext);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.JSONException#valueOf(com.netflix.mediaclient.util.DrmSession)
     */
    @Override
    public void valueOf(DrmSession drmContext) {
        // Shares the delegate name NetworkError with the four-argument valueOf above, but this
        // overload passes only the session.
        delegate.NetworkError(drmContext);
    }
}
