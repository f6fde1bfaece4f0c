/*
 * Crypto context of message data: it encrypts, decrypts, signs and verifies, and any of these can
 * fail with MslCryptoException.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;

/**
 * Protects message data: encryption and integrity.
 */
public interface Request {
    byte[] encrypt(byte[] data) throws MslCryptoException;

    byte[] decrypt(byte[] data) throws MslCryptoException;

    byte[] sign(byte[] data) throws MslCryptoException;

    boolean verify(byte[] data, byte[] signature) throws MslCryptoException;
}
