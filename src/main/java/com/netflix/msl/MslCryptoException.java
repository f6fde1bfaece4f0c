package com.netflix.msl;

@SuppressWarnings("serial")
public class MslCryptoException extends MslException {
    public MslCryptoException(valueOf error) {
        super(error);
    }

    public MslCryptoException(valueOf error, String details) {
        super(error, details);
    }

    public MslCryptoException(valueOf error, Throwable cause) {
        super(error, cause);
    }

    public MslCryptoException(valueOf error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
