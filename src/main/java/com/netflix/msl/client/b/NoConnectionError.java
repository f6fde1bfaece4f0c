/*
 * Callback receiving a response together with its raw input stream.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.io.logW;

import java.io.InputStream;

public interface NoConnectionError {
    void NetworkError(logW response, InputStream rawInputStream);
}
