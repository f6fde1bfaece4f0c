/*
 * Parses the login configuration reply once, in the constructor, into plain holders. Data carries
 * the login settings and the country list. The settings hold the flow key, the reCAPTCHA site key
 * and timeout, the length and pattern rules for the login id and password, and a support phone
 * number.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

import java.util.List;

/**
 * The login configuration reply: {"data":{"ngpLoginConfiguration":{...},"countries":[...]}}.
 * Throws JsonSyntaxException on text that is not JSON of this shape.
 */
public final class NgpLoginConfigurationResponse {
    public final Root valueOf;

    public NgpLoginConfigurationResponse(String json) {
        this.valueOf = Request.valueOf().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        /**
         * The JSON key ngpLoginConfiguration fills this field, so the Java name can change freely
         * but the annotation must keep the server's key.
         */
        @SerializedName("ngpLoginConfiguration")
        public LoginConfiguration acquisitionLoginConfiguration;
        public List<Countries> countries;
    }

    public static final class LoginConfiguration {
        public String flowKey;
        public RecaptchaConfiguration recaptchaConfiguration;
        public InputRules userLoginId;
        public InputRules password;
        public CustomerSupport customerSupport;
    }

    public static final class RecaptchaConfiguration {
        public String siteKey;
        /**
         * A boxed Integer, like the length limits below, so a value the reply leaves out reads as
         * null rather than 0.
         */
        public Integer timeoutMs;
    }

    public static final class InputRules {
        public Integer minLength;
        public Integer maxLength;
        public String validationPattern;
    }

    public static final class CustomerSupport {
        public String phoneNumber;
    }

    /**
     * The sign-in view model posts this list unchanged to its countries LiveData for the phone
     * login.
     */
    public static final class Countries {
        public String phoneCodePrefix;
        public String code;
        public Name name;
    }

    public static final class Name {
        public String value;
    }
}
