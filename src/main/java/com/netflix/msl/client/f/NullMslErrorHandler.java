/*
 * Implements ParseError with mostly empty behavior. Lookups return null or the constant 1, and the
 * setters and removers do nothing. Only the two valueOf methods do real work: each uses
 * Request.values to check a Request against a JSONException. On a mismatch, each throws
 * MslException with removeContext and a message built from ParseError() and
 * Request$ResourceLocationType().
 */
package com.netflix.msl.client.f;

import com.netflix.msl.MslException;
import com.netflix.msl.g.JSONException;
import com.netflix.msl.g.Request;
import com.netflix.msl.i.ParseError;

import java.util.Collections;
import java.util.Set;

public final class NullMslErrorHandler implements ParseError {
    @Override
    public final long JSONException(JSONException keyRequestException) {
        // Returns 1 for any argument, including null.
        return 1L;
    }

    @Override
    public final void AuthFailureError(JSONException keyRequestException, com.netflix.msl.d.Request mediaDrmException) {
    }

    @Override
    public final com.netflix.msl.d.Request AuthFailureError(JSONException keyRequestException) {
        return null;
    }

    @Override
    public final JSONException AuthFailureError() {
        return null;
    }

    @Override
    public final void values(JSONException keyRequestException) {
    }

    @Override
    public final void valueOf(String str, JSONException keyRequestException, Request mediaDrmException) throws MslException {
        // When either argument is null, the check is skipped, so this overload cannot throw in
        // that case.
        if (mediaDrmException != null) {
            if (keyRequestException != null) {
                if (!mediaDrmException.values(keyRequestException)) {
                    throw new MslException(com.netflix.msl.valueOf.removeContext, "uit mtserialnumber " + mediaDrmException.ParseError() + "" + keyRequestException.Request$ResourceLocationType());
                }
            }
        }
    }

    @Override
    public final Set<com.netflix.msl.g.valueOf> valueOf(JSONException keyRequestException, Request mediaDrmException) throws MslException {
        // Unlike the void overload, this one throws MslException with shouldSample when the
        // Request is present but keyRequestException is null. A null Request or a match returns an
        // immutable empty set.
        if (mediaDrmException == null) {
            return Collections.emptySet();
        }
        if (keyRequestException == null) {
            throw new MslException(com.netflix.msl.valueOf.shouldSample);
        } else if (mediaDrmException.values(keyRequestException)) {
            return Collections.emptySet();
        } else {
            throw new MslException(com.netflix.msl.valueOf.removeContext, "uit mtserialnumber " + mediaDrmException.ParseError() + "" + keyRequestException.Request$ResourceLocationType());
        }
    }

    @Override
    public final Request NetworkError(String str) {
        return null;
    }

    @Override
    public final void values(Request mediaDrmException) {
    }

    @Override
    public final void values(String str, Request mediaDrmException) {
    }

    @Override
    public final void values(Set<com.netflix.msl.g.valueOf> set) {
    }
}
