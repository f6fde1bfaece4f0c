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

    /** The stack trace of the crash, or null. */
    public String NetworkError() {
        return report.optString("stack", null);
    }

    @Override
    public String toString() {
        return report.toString();
    }
}
