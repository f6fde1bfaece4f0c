/*
 * Wraps an error header received from the remote entity so it can be thrown, with the header kept
 * for callers to inspect.
 */
package com.netflix.msl;

/** The remote entity answered with an MSL error header. */
@SuppressWarnings("serial")
public class MslErrorException extends Exception {
    private final com.netflix.msl.e.AuthFailureError errorHeader;

    public MslErrorException(com.netflix.msl.e.AuthFailureError errorHeader) {
        // The message joins the header's internal code, -1 when the header gave none, and its
        // error message, printed as "null" when absent.
        super("MSL error " + errorHeader.NetworkError() + ": " + errorHeader.Request());
        this.errorHeader = errorHeader;
    }

    public final com.netflix.msl.e.AuthFailureError getErrorHeader() {
        return errorHeader;
    }
}
