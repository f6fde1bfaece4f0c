/*
 * Turns a JSON reply of the form {"data":{"ngpCheckAccess":{...}}} into a token, a renewed access
 * token and optional error objects. The constructor decodes through the parser from
 * Request.valueOf() into the nested classes below and copies values out of them. A denial "action"
 * and a limits "reason" are each wrapped, with the platform context and their own localized
 * strings, into NetworkError and AuthFailureError. shouldLogout inspects another instance's denial
 * error, and toString serializes the raw decoded block again.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.Request;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class GamingAccessResponse {

    /**
     * The decoded block is kept so toString can serialize it again.
     */
    private NgpCheckAccess ngpCheckAccess;

    private String ngpToken;

    private NGPAccessToken renewedAccessToken; //non-null if refreshed

    private NetworkError accessDeniedError; //non-null if access was denied
    private AuthFailureError limitsExceededError; //non-null if limits were exceeded
    private final PlatformClientContext platformContext;


    public String getRenewedAccessToken() {
        return renewedAccessToken == null ? null : renewedAccessToken.token;
    }

    public AuthFailureError getLimitsExceededError() {
        return limitsExceededError;
    }

    public NetworkError getAccessDeniedError() {
        return accessDeniedError;
    }

    public String getNgpToken() {
        return ngpToken;
    }

    /**
     * The JSON is parsed again at each step. If root, data or ngpCheckAccess is null, the
     * constructor returns early and every field except platformContext stays null; for example,
     * {"data":null} yields no token and no errors.
     */
    public GamingAccessResponse(String json, PlatformClientContext platformContext) {
        this.platformContext = platformContext;
        if(Request.valueOf().fromJson(json, RootResponse.class) == null ||
                Request.valueOf().fromJson(json, RootResponse.class).data == null) {
            return;
        } else {
            this.ngpCheckAccess = Request.valueOf().fromJson(json, RootResponse.class).data.ngpCheckAccess;
        }
        if (ngpCheckAccess == null) {
            return;
        }
        if (ngpCheckAccess.limits != null) {
            this.ngpToken = ngpCheckAccess.limits.ngpToken;
        }
        // This is copied even when null, in which case getRenewedAccessToken returns null.
        this.renewedAccessToken = ngpCheckAccess.renewedGamerAccessToken;
        if (ngpCheckAccess.ngpAccessDeniedErrorAction != null) {
            // This uses the top-level localized strings, while the limits error uses the ones
            // nested in limits.
            this.accessDeniedError = new NetworkError(platformContext, ngpCheckAccess.ngpAccessDeniedErrorAction, ngpCheckAccess.localizedStrings);
        }
        // The mere presence of a "reason" string makes limitsExceededError non-null.
        if (ngpCheckAccess.limits != null && ngpCheckAccess.limits.NGPLimitsExceededError != null) {
            this.limitsExceededError = new AuthFailureError(platformContext, ngpCheckAccess.limits.NGPLimitsExceededError, ngpCheckAccess.limits.localizedStrings);
        }
    }

    /**
     * This reads the argument, not this instance, so a null argument throws. It is true only for
     * the two logout statuses listed below; no denial error means false.
     */
    public boolean shouldLogout(GamingAccessResponse con) {
        if (con.accessDeniedError == null) {
            return false;
        }
        Status status = con.accessDeniedError.AuthFailureError();

        switch (status.values()) {
            case NGP_ACCESS_FORCE_LOGOUT:
            case NGP_ACCESS_LOGOUT_SUGGESTED:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        String res = null;
        try {
            // If serialization throws, res stays null and the result is
            // "GamingAccessResponse=null".
            res = Request.valueOf().toJson(ngpCheckAccess);
        } catch (Exception ignored) {
        }
        return "GamingAccessResponse=" + res;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    public static class Data {
        @SerializedName("ngpCheckAccess")
        public NgpCheckAccess ngpCheckAccess;
    }

    public static class NgpCheckAccess {

        @SerializedName("action")
        public String ngpAccessDeniedErrorAction;

        @SerializedName("limits")
        public Limits limits;
        @SerializedName("renewedAccessToken")
        public NGPAccessToken renewedGamerAccessToken;

        /**
         * The JSON key is the singular "localizedString"; the Limits class maps the same key.
         */
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
    }

    public static class Limits {

        @SerializedName("reason")
        public String NGPLimitsExceededError;
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
        @SerializedName("ngpToken")
        public String ngpToken;
    }

    public static class NGPAccessToken {
        @SerializedName("token")
        public String token;
    }

}
