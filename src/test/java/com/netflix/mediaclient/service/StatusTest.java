/*
 * Checks the status objects: only the success status reports success, each number maps back to its
 * StatusCode, and the named sign-in failure statuses carry their expected codes.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.mediaclient.android.app.Request;

import org.junit.Test;

public class StatusTest {
    @Test
    public void okSucceedsAndEveryOtherCodeIsAnError() {
        // The success constant answers true to AuthFailureError and false to valueOf, the reverse
        // of every non-OK status below.
        assertTrue(AuthFailureError.values.AuthFailureError());
        assertFalse(AuthFailureError.values.valueOf());
        for (StatusCode code : StatusCode.values()) {
            if (code != StatusCode.OK) {
                Request status = new Request(code);
                // code.name() labels a failing assertion with the code that broke it.
                assertTrue(code.name(), status.valueOf());
                assertFalse(code.name(), status.AuthFailureError());
                assertFalse(code.name(), status.JSONException());
            }
        }
    }

    @Test
    public void aCodeComesBackFromItsNumber() {
        for (StatusCode code : StatusCode.values()) {
            assertSame(code, StatusCode.NetworkError(code.NetworkError()));
        }
        // A number that matches no code gives null, not a default code.
        assertNull(StatusCode.NetworkError(12345));
    }

    @Test
    public void signInFailuresCarryTheCodesTheLoginFormShows() {
        assertEquals(StatusCode.ERROR_UNRECOGNIZED_EMAIL, AuthFailureError.shouldSample.values());
        assertEquals(StatusCode.ERROR_INCORRECT_PASSWORD, AuthFailureError.removeIfExclusiveContext.values());
        assertEquals(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER, AuthFailureError.getSession.values());
        // assertSame: the two names refer to one instance.
        assertSame(AuthFailureError.dumpExlusiveSessions, AuthFailureError.NGP_ACCESS_APP_UPDATE_REQUIRED);
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_FAILURE, AuthFailureError.reportOnStartSession.values());
    }
}
