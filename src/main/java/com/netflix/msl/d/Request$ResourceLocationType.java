package com.netflix.msl.d;

/**
 * The crypto context of entities that can neither encrypt nor sign: data passes unchanged, the
 * signature is empty and every signature verifies.
 */
public final class Request$ResourceLocationType implements Request {
    @Override
    public byte[] encrypt(byte[] data) {
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return data;
    }

    @Override
    public byte[] sign(byte[] data) {
        return new byte[0];
    }

    @Override
    public boolean verify(byte[] data, byte[] signature) {
        return true;
    }
}
