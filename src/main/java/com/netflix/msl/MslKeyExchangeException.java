package com.netflix.msl;

@SuppressWarnings("serial")
public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(valueOf error) {
        super(error);
    }

    public MslKeyExchangeException(valueOf error, String details) {
        super(error, details);
    }

    public MslKeyExchangeException(valueOf error, Throwable cause) {
        super(error, cause);
    }

    public MslKeyExchangeException(valueOf error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
