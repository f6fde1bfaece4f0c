/*
 * Base for an initialization step that refreshes the profile list through the MSL agent and then
 * reports completion. The service lookup object passed to the constructor supplies the user agent,
 * configuration agent and MSL agent on demand. A caller first invokes valueOf(NetworkError), which
 * updates configuration, stores the listener and runs the subclass hook JSONException(). values()
 * then sends the profile-list request, and its listener finishes by reporting a status to the
 * stored listener.
 */
package com.netflix.mediaclient.service.user.c;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.NoConnectionError;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.a.ParseError;
import com.netflix.mediaclient.service.user.logI;
import com.netflix.mediaclient.util.StringUtils;

abstract class valueOf implements JSONException {
    /**
     * Completion listener, set by valueOf(NetworkError) and used by the profile-list listener in
     * values(), so it must be stored before that request completes.
     */
    protected NetworkError values_3;
    private com.netflix.mediaclient.service.valueOf services;
    private String currentUserId;
    private boolean hasCurrentUserId;

    protected abstract void JSONException();

    valueOf(com.netflix.mediaclient.service.valueOf services) {
        this.services = services;
        this.currentUserId = ((logI) this.services.NetworkError(UserAgent.class)).ParseError().ServerError();
        // True only when the user agent returned a non-blank id; it is passed to the configuration
        // agent at each start.
        this.hasCurrentUserId = StringUtils.isNotBlank(this.currentUserId);
    }

    @Override
    public final void valueOf(NetworkError networkError) {
        this.services.NetworkError(ConfigurationAgent.class).values(((logI) this.services.NetworkError(UserAgent.class)).ParseError().valueOf(), this.hasCurrentUserId, null);
        this.values_3 = networkError;
        JSONException();
    }

    protected final logI valueOf() {
        return (logI) this.services.NetworkError(UserAgent.class);
    }

    protected final ConfigurationAgent NetworkError() {
        return this.services.NetworkError(ConfigurationAgent.class);
    }

    protected final com.netflix.mediaclient.service.msl.values AuthFailureError() {
        return this.services.NetworkError(com.netflix.mediaclient.service.msl.values.class);
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later in the listener built
     * here.
     */
    public final void values() {
        ParseError.values listener = new ParseError.values() {
            @Override
            public void values(AuthFailureError profiles, Status status) {
                // When status.AuthFailureError() is true the refreshed profiles are stored; either
                // way the listener goes on to call ParseError().values(true) and report
                // completion.
                if (status.AuthFailureError()) {
                    valueOf.this.valueOf().ParseError().JSONException(profiles.JSONException(), true);
                    com.netflix.mediaclient.b.valueOf.NetworkError("nf_userAgent_init", "Profile list refreshed...");
                } else {
                    com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_userAgent_init", "Profile list refreshed failed...");
                }
                com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_userAgent_init", "Profile list refreshed failed, verify if pin is locked...");
                valueOf.this.valueOf().ParseError().values(true);
                com.netflix.mediaclient.b.valueOf.NetworkError("nf_userAgent_init", "UserAgent initialized...");
                // Completion is reported with the same fixed status whether or not the refresh
                // succeeded.
                valueOf.this.values_3.valueOf(com.netflix.mediaclient.android.app.AuthFailureError.values);
            }
        };
        com.netflix.mediaclient.service.msl.values mslAgent = this.services.NetworkError(com.netflix.mediaclient.service.msl.values.class);
        ((logI) this.services.NetworkError(UserAgent.class)).Request$ResourceLocationType();
        NoConnectionError profileSource = ((logI) this.services.NetworkError(UserAgent.class)).ParseError().valueOf();
        com.netflix.mediaclient.service.msl.c.valueOf<AuthFailureError> request = new ParseError(listener);
        request.JSONException(profileSource);
        mslAgent.AuthFailureError(request);
    }
}
