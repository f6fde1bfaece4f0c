package com.netflix.msl.io;

/** Thrown when encoded data cannot be parsed. */
@SuppressWarnings("serial")
public class MslEncoderParseException extends MslEncoderException {
    public MslEncoderParseException(String message) {
        super(message);
    }

    public MslEncoderParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
