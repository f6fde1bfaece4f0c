/*
 * Looks up public and private keys by key id, and stores a key string under an id.
 */
package com.netflix.msl.b;

import java.security.PrivateKey;
import java.security.PublicKey;

// Abstraction around key access
public interface KeyProvider {

    PublicKey getPublicKey(String keyId);

    void setKey(String keyId, String key);

    PrivateKey getPrivateKey(String keyId);
}
