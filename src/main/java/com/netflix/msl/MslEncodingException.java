package com.netflix.msl;

@SuppressWarnings("serial")
public class MslEncodingException extends MslException {
    public MslEncodingException(valueOf error) {
        super(error);
    }

    public MslEncodingException(valueOf error, String details) {
        super(error, details);
    }

    public MslEncodingException(valueOf error, Throwable cause) {
        super(error, cause);
    }

    public MslEncodingException(valueOf error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
