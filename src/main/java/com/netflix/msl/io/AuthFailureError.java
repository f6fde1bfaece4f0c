package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>A Jackson JSON parser for <code>byte[]</code> and {@link InputStream}
 * sources.</p>
 */
public final class AuthFailureError extends logI {
    /** Jackson JSON parser. */
    private final JsonParser parser;

    /**
     * <p>Create a new Jackson <code>byte[]</code> JSON parser.</p>
     * 
     * @param data raw JSON representation.
     * @throws MslEncoderParseException if the JSON parser could not be created.
     */
    public AuthFailureError(final byte[] data) throws MslEncoderParseException {
        try {
            parser = values.NetworkError.valueOf.createParser(data);
            parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        } catch (final IOException e) {
            throw new MslEncoderParseException("Could not create Jackson JsonParser", e);
        }
    }
    
    /**
     * <p>Create a new Jackson {@link InputStream} JSON parser.</p>
     * 
     * @param in input stream source.
     * @throws MslEncoderParseException if the JSON parser could not be created.
     */
    public AuthFailureError(final InputStream in) throws MslEncoderParseException {
        try {
            parser = values.NetworkError.valueOf.createParser(in);
            parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        } catch (final IOException e) {
            throw new MslEncoderParseException("Could not create Jackson JsonParser", e);
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.io.logI#NetworkError()
     */
    @Override
    protected final JsonParser NetworkError() {
        return parser;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.io.logI#AuthFailureError()
     */
    @Override
    protected final Object AuthFailureError() throws IOException {
        final String s = parser.getText();
        return new logEx(s);
    }

}
