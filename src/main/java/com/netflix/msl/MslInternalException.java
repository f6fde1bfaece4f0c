package com.netflix.msl;

/** An MSL programming error, such as data of an unexpected type. */
@SuppressWarnings("serial")
public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) {
        super(message);
    }
}
