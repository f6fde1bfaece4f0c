package com.netflix.msl.io;

/** Thrown when an object cannot be encoded, or a value is missing or of the wrong type. */
@SuppressWarnings("serial")
public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }

    public MslEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
