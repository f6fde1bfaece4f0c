/*
 * Reads one message from a source stream. The constructor reads the first encoded object as the
 * header and fails if there is none. Reads then pull payload chunks on demand from the same
 * tokenizer. Each chunk's signature is verified before it is decrypted, and its message ID and
 * sequence number must match the header and the count so far. An error header marks the message as
 * ended at once, so reads return -1 without touching the source.
 */
package com.netflix.msl.e;

import com.netflix.msl.MslException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.logVx;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a message: its header at once, then the payload chunks as they are read, each verified,
 * decrypted and checked to follow the one before. An error message has no payload.
 */
public final class Request extends InputStream {
    private final com.netflix.msl.i.values ctx;
    private final InputStream source;
    private final com.netflix.msl.io.logI tokenizer;
    private final JSONException header;
    /**
     * Starts empty so the first read fetches a chunk.
     */
    private byte[] current = new byte[0];
    private int position;
    /**
     * Starts at 1 to match the writer's first chunk.
     */
    private long nextSequenceNumber = 1;
    private boolean endOfMessage;

    public Request(com.netflix.msl.i.values ctx, InputStream source) throws MslException {
        this.ctx = ctx;
        this.source = source;
        try {
            tokenizer = ctx.getMslEncoderFactory().tokenizer(source);
            logVx headerObject = tokenizer.next();
            // A source with no encoded objects has no header to parse.
            if (headerObject == null) {
                throw new MslException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "no message header");
            }
            header = JSONException.parse(ctx, headerObject);
        } catch (MslEncoderException e) {
            throw new MslException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "message header", e);
        }
        // For an error header the payload counts as finished before any read.
        endOfMessage = header instanceof AuthFailureError;
    }

    /** The error header, or null if the message carries a payload. */
    public AuthFailureError values() {
        return header instanceof AuthFailureError ? (AuthFailureError) header : null;
    }

    /** The message header, or null if the message reports an error. */
    public MessageHeader getMessageHeader() {
        return header instanceof MessageHeader ? (MessageHeader) header : null;
    }

    /** The hash code of the stream the message is read from. */
    public int ServerError() {
        return source.hashCode();
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masks to 0..255 so a byte of 0xff is not mistaken for the -1 end marker.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] data, int offset, int length) throws IOException {
        // Loops so that empty chunks, such as a final chunk with no data, are skipped; -1 comes
        // only once the end-of-message chunk is used up.
        while (position >= current.length) {
            if (endOfMessage) {
                return -1;
            }
            nextChunk();
        }
        // For example, a request for 8 bytes with 10 bytes in the chunk and position 6 copies 4
        // bytes; the rest comes from the next chunk on a later call.
        int count = Math.min(length, current.length - position);
        System.arraycopy(current, position, data, offset, count);
        position += count;
        return count;
    }

    private void nextChunk() throws IOException {
        try {
            logVx chunk = tokenizer.next();
            if (chunk == null) {
                // The stream ran out before a chunk marked end of message arrived, so the message
                // is incomplete.
                throw new IOException("Message ended before its last payload chunk.");
            }
            byte[] payload = chunk.valueOf("payload");
            // The check runs on the ciphertext before decryption, the reverse of the writer's
            // encrypt-then-sign order.
            if (!header.cryptoContext.verify(payload, chunk.valueOf("signature"))) {
                throw new MslException(com.netflix.msl.valueOf.MESSAGE_VERIFICATION_FAILED, "payload chunk");
            }
            logVx data = ctx.getMslEncoderFactory().parse(header.cryptoContext.decrypt(payload));
            // A chunk from another message, or one that is repeated, skipped or out of order,
            // fails here; for example, after chunk 1, a second chunk 1 is rejected.
            if (data.getLong("messageid") != header.messageId || data.getLong("sequencenumber") != nextSequenceNumber) {
                throw new MslException(com.netflix.msl.valueOf.MESSAGE_VERIFICATION_FAILED, "payload chunk out of order");
            }
            nextSequenceNumber++;
            current = data.valueOf("data");
            position = 0;
            // Reads stop after this chunk's bytes once a chunk carries the end-of-message flag.
            endOfMessage = data.optBoolean("endofmsg");
        } catch (MslException | MslEncoderException e) {
            // Wrapped so read can throw it as an IOException.
            throw new IOException("Could not read the payload chunk.", e);
        }
    }

    @Override
    public void close() throws IOException {
        // Closes only the source; the header already parsed stays available.
        source.close();
    }
}
