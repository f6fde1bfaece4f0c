/*
 * Parses the CreateSSOToken reply once, in the constructor; callers read
 * valueOf.data.createSSOToken and must allow for a null data or token.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.util.Request;

/**
 * The reply to CreateSSOToken: {"data":{"createSSOToken":"<token>"}}.
 */
public final class CreateSSOTokenResponse {
    public final Root valueOf;

    public CreateSSOTokenResponse(String json) {
        this.valueOf = Request.valueOf().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public String createSSOToken;
    }
}
