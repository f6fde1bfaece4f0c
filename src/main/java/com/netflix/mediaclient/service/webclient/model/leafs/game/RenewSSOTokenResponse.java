/*
 * Parses the RenewSSOToken reply once, in the constructor, into holders reached as
 * valueOf.data.renewSSOToken. One RenewSSOToken class carries both outcomes, so a caller tells a
 * renewed token from a refusal by which of ssoToken and reason is set.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.util.Request;

/**
 * The reply to RenewSSOToken: {"data":{"renewSSOToken":{"ssoToken":"..."}}} when renewed,
 * {"data":{"renewSSOToken":{"reason":"..."}}} when not.
 */
public final class RenewSSOTokenResponse {
    public final Root valueOf;

    public RenewSSOTokenResponse(String json) {
        this.valueOf = Request.valueOf().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public RenewSSOToken renewSSOToken;
    }

    public static final class RenewSSOToken {
        public String ssoToken;
        public String reason;
    }
}
