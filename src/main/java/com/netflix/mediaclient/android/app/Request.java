package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Status wrapper that holds additional data.
 */
public final class Request extends BaseStatus {
    private String errorMessage;
    private boolean resourceLocationType;

    /**
     * Create basic status wrapper object with given code.
     * @throws IllegalArgumentException if code is null.
     */
    private Request(final StatusCode statusCode, final byte unused) {
        // BaseStatus dereferences statusCode with no check, so a null code is refused here rather
        // than failing later in its queries.
        if (statusCode == null) {
            throw new IllegalArgumentException("Status code can not be null!");
        }
        this.statusCode = statusCode;
    }

    /**
     * Create basic status wrapper object with given code.
     * @throws IllegalArgumentException if code is null.
     */
    public Request(final StatusCode code) {
        // The byte argument carries nothing; it only selects the private constructor.
        this(code, (byte) 0);
    }

    @Override
    public final String NetworkError() {
        return errorMessage;
    }

    public final void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean Request$ResourceLocationType() {
        return resourceLocationType;
    }

    /**
     * The flag is stored as given and only read back through Request$ResourceLocationType().
     */
    public final void setResourceLocationType(final boolean offlineError) {
        this.resourceLocationType = offlineError;
    }

    @Override
    public final String toString() {
        // Only the status code is shown; the error message and the flag are left out.
        return "NetflixStatus, " + statusCode;
    }
}
