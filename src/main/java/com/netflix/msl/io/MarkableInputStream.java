/*
 * Wraps a stream so that after mark(n) up to n bytes read are copied into a buffer, and reset()
 * rewinds so they are replayed before the wrapped stream is read again. Every read path shares
 * buffer, count (bytes held) and position (next byte to hand back). Reading past the limit drops
 * the buffer, so a later reset replays nothing. After close(), read, skip, available and reset
 * throw.
 */
package com.netflix.msl.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that records bytes read after mark() so that reset() can replay them.
 */
public final class MarkableInputStream extends FilterInputStream {
    private byte[] buffer = null;
    private int position;
    private int count;
    public MarkableInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final int read() throws IOException {
        final int ch;
        if (in == null) {
            throw new IOException("Stream is closed");
        } else if(position < count) {
            // Masking with 0xff yields 0 to 255, so a stored 0xFF byte is not taken for end of
            // stream.
            ch = buffer[position] & 0xff;
            ++position;
        } else {
            ch = in.read();
            if(ch != -1 && buffer != null) {
                if(count < buffer.length) {
                    buffer[count] = (byte)ch;
                    ++count;
                    ++position;
                } else {
                    buffer = null;
                    count = 0;
                    position = 0;
                }
            }
        }
        return ch;
    }

    @Override
    public final int read(final byte[] b, final int off, final int len) throws IOException {
        if (in == null) {
            throw new IOException("Stream is closed");
        }
        int pos = 0;
        if(count > position) {
            // Buffered bytes are served first; for example, with count 5, position 2 and len 10,
            // three bytes are copied and the wrapped stream is asked for 7.
            pos = Math.min(count - position, len);
            System.arraycopy(buffer, position, b, off, pos);
            position += pos;
        }
        final int count = in.read(b, off + pos, len - pos);
        if(count == -1) {
            // End of stream after a partial replay still reports the replayed bytes.
            return pos > 0 ? pos : -1;
        }
        if (buffer != null) {
            if (this.count + count <= buffer.length) {
                System.arraycopy(b, off + pos, buffer, position, count);
                this.count += count;
                position += count;
            } else {
                buffer = null;
                this.count = 0;
                position = 0;
            }
        }
        return pos + count;
    }

    @Override
    public final long skip(long n) throws IOException {
        if (in == null) {
            throw new IOException("Stream is closed");
        }
        long skipped = count - position;
        if(skipped >= n) {
            position += n;
            return n;
        } else {
            position += skipped;
            // The remainder is read rather than skipped so that bytes past the mark land in the
            // buffer; the loop stops at end of stream.
            while(n-skipped > 0) {
                final byte[] temp = new byte[(int)(n - skipped)];
                final int count = read(temp, 0, temp.length);
                if(count == -1) break;
                skipped += count;
            }
        }
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        if (in == null) {
            throw new IOException("Stream is closed");
        }
        final int n = in.available() + (this.count - position);
        // A negative sum means int overflow, so it is clamped.
        return n < 0 ? Integer.MAX_VALUE : n;
    }

    @Override
    public final void mark(final int readlimit) {
        final byte[] b = new byte[readlimit];
        // Unreplayed bytes from an earlier mark move into the new buffer so they can still be
        // read.
        final int count = buffer != null ? this.count - position : 0;
        if(count > 0)
            System.arraycopy(buffer, position, b, 0, count);
        buffer = b;
        position = 0;
        this.count = count;
    }

    @Override
    public final void reset() throws IOException {
        if (in == null) {
            throw new IOException("Stream is closed");
        }
        position = 0;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final void close() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }
}
