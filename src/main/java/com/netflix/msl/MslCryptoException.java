/*
 * Reports a failed cryptographic operation with its MSL error and the underlying cause.
 */
package com.netflix.msl;

/** A cryptographic operation failed. */
@SuppressWarnings("serial")
public class MslCryptoException extends MslException {
    public MslCryptoException(valueOf error, Throwable cause) {
        super(error, cause);
    }
}
