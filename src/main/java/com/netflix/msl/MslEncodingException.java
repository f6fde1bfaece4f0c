package com.netflix.msl;

/** MSL data could not be encoded or parsed. */
@SuppressWarnings("serial")
public class MslEncodingException extends MslException {
    public MslEncodingException(valueOf error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
