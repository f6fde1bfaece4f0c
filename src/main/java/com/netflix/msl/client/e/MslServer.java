/*
 * Declares a server view that exposes auth info, a codec (also found by name), a request and a
 * request handler. It has host and path setters and open, close and reset lifecycle calls.
 */
package com.netflix.msl.client.e;

import com.netflix.msl.a.Request;

public interface MslServer {
    MslAuthInfo getAuth();

    MslEntityCodec getCodec();

    Request getRequest();

    String getPath();

    MslRequestHandler getRequestHandler();

    String getHost();

    void setPath(String path);

    void setHost(String host);

    MslEntityCodec lookup(String name);

    String getName();

    void open();

    String getName(String key);

    void close();

    void reset();
}
