package com.netflix.mediaclient.service.configuration.esn;

/**
 * Hands out the device's ESN when it is asked for, so a holder made before the ESN sees it once
 * it exists.
 */
public interface AuthFailureError {
    /** The ESN, or null before one was made. */
    String getEsn();
}
