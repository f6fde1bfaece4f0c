/*
 * Declares a handler that takes an int level and opens an input and output stream pair, either of
 * which may throw IOException.
 */
package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamHandler {
    void setLevel(int p1);
    Streams openStreams() throws IOException;
    interface Streams {
        InputStream getInputStream() throws IOException;
        OutputStream getOutputStream() throws IOException;
    }
}
