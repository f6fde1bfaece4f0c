package com.netflix.msl;

/** Key request or response data could not be made or used. */
@SuppressWarnings("serial")
public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(valueOf error) {
        super(error);
    }
}
