package com.netflix.mediaclient.service.user;

import org.json.JSONException;
import org.json.JSONObject;

/** The report of the last crash, as the crash handler kept it. */
public final class AuthFailureError {
    private final JSONObject report;

    /** @throws JSONException when the report is not a JSON object */
    public AuthFailureError(String report) throws JSONException {
        this.report = new JSONObject(report);
    }

    /**
     * Whether a status code means the device had no network, which the screens answer with their
     * no-network dialog: a server that could not be reached comes back as NETWORK_ERROR.
     */
    public static boolean AuthFailureError(com.netflix.mediaclient.StatusCode code) {
        return code == com.netflix.mediaclient.StatusCode.NETWORK_ERROR;
    }

    /** The stack trace of the crash, or null. */
    public String NetworkError() {
        return report.optString("stack", null);
    }

    @Override
    public String toString() {
        return report.toString();
    }
}
