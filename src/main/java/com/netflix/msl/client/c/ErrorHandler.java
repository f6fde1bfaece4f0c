/*
 * Single entry point for the error handlers in this package.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;

public interface ErrorHandler {
    void handle() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException;
}
