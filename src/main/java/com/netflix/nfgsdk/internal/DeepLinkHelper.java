/*
 * Records deep-link context for logging and turns the current user profile into SDK state.
 * handleIntent rebuilds the link from the intent's data URI and appends one source value, taken
 * from the shared context or else from the URI's first source query parameter. It then adds that
 * link and the shared context's uuid to the logger. buildProfileState copies the current profile's
 * ids and token and parses the app language tag into a Locale, adding a script subtag for Chinese
 * languages.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;

import java.util.List;

final class DeepLinkHelper {
    /**
     * Appends "source=" plus the value, only when StringUtils.isNotBlank accepts it. With no uri there
     * is no separator; otherwise StringUtils.isBlank on the query picks "?" or "&".
     */
    private static void appendSource(StringBuilder sb, Uri uri, String str) {
        if (StringUtils.isNotBlank(str)) {
            if (uri != null) {
                if (StringUtils.isBlank(uri.getQuery())) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
            }
            sb.append("source=");
            sb.append(str);
        }
    }

    /**
     * Returns null rather than throwing when there is no uri or when getQueryParameters fails, for
     * example on an opaque URI, where Android's Uri throws UnsupportedOperationException.
     */
    private static List<String> getSourceParameters(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getQueryParameters("source");
        } catch (Throwable ignored) {
            return null;
        }
    }

    static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // May be null, in which case it supplies neither a source nor a uuid.
        com.netflix.msl.io.DeepLinkSharedContext deepLinkInfo = com.netflix.msl.io.DeepLinkSharedContext.fromIntent(intent);
        Uri data = intent.getData();
        // Starts from the URI's string form, or from an empty builder when the intent carries no
        // data, so the source may end up as the only content.
        StringBuilder sb = data != null ? new StringBuilder(String.valueOf(data)) : new StringBuilder();
        // The shared context's source takes precedence, and the URI's own source parameter is used
        // only when that is absent or blank. Example: with a query of a=1 and a shared source s,
        // the built link ends in ?a=1&source=s.
        if (deepLinkInfo != null && StringUtils.isNotBlank(deepLinkInfo.source)) {
            appendSource(sb, data, deepLinkInfo.source);
        } else {
            // Only the first of any repeated source values is used.
            List<String> sourceParameters = getSourceParameters(data);
            if (sourceParameters != null && sourceParameters.size() > 0) {
                appendSource(sb, data, sourceParameters.get(0));
            }
        }
        String deepLink = sb.toString();
        // The link is logged only if StringUtils.isNotBlank accepts the built string.
        if (StringUtils.isNotBlank(deepLink)) {
            Logger.INSTANCE.addContext(new DeepLinkInput(deepLink, 1.0d));
        }
        // The uuid context is added whenever shared info exists, even when the built deep link was
        // blank and not logged.
        if (deepLinkInfo != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(deepLinkInfo.uuid));
        }
    }

    /**
     * Returns new state whose first argument is built from userAgent's current profile, or is null
     * when there is none. The second argument is carried over from the given state's
     * currentProfile.
     */
    static NetflixSdkState buildProfileState(UserAgent userAgent, NetflixSdkState netflixSdkState) {
        NetflixProfile netflixProfile;
        boolean isChinese;
        boolean useTraditional;
        String script;
        UserProfile currentProfile = userAgent.getCurrentProfile();
        if (currentProfile != null) {
            netflixProfile = new NetflixProfile();
            netflixProfile.gamerProfileId = currentProfile.getGamerProfileId();
            netflixProfile.loggingId = currentProfile.getLoggingId();
            netflixProfile.netflixAccessToken = currentProfile.getGamerAccessToken();
            String currentAppLanguage = userAgent.getCurrentAppLanguage();
            Locale locale = new Locale();
            if (currentAppLanguage != null) {
                // Splits on hyphens by position: one part sets the language, two also set the
                // country, three also set the variant. Any other count, such as a four-part tag,
                // leaves all three fields null. Example: "zh-TW" gives language zh and country TW.
                String[] split = currentAppLanguage.split("-");
                if (split.length == 1) {
                    locale.language = split[0];
                } else if (split.length == 2) {
                    locale.language = split[0];
                    locale.country = split[1];
                } else if (split.length == 3) {
                    locale.language = split[0];
                    locale.country = split[1];
                    locale.variant = split[2];
                }
            }
            // zh and yue match case-insensitively, and a null language counts as not Chinese.
            if (locale.language != null && locale.language.equalsIgnoreCase("zh")) {
                isChinese = true;
            } else {
                isChinese = locale.language != null && locale.language.equalsIgnoreCase("yue");
            }
            if (isChinese) {
                // A missing country becomes empty, which matches no case and so falls to
                // Simplified.
                String upperCase = locale.country != null ? locale.country.toUpperCase() : "";
                // region stays -1 unless a case both matches the hash and passes equals, so a
                // string with a colliding hash cannot select a region.
                int region = -1;
                // Countries that get the Traditional script; all others get Simplified
                switch (upperCase.hashCode()) {
                    case 2100:
                        if (upperCase.equals("AU")) {
                            region = 0;
                            break;
                        }
                        break;
                    case 2124:
                        if (upperCase.equals("BN")) {
                            region = 1;
                            break;
                        }
                        break;
                    case 2307:
                        if (upperCase.equals("HK")) {
                            region = 2;
                            break;
                        }
                        break;
                    case 2331:
                        if (upperCase.equals("ID")) {
                            region = 3;
                            break;
                        }
                        break;
                    case 2466:
                        if (upperCase.equals("MO")) {
                            region = 4;
                            break;
                        }
                        break;
                    case 2691:
                        if (upperCase.equals("TW")) {
                            region = 5;
                            break;
                        }
                        break;
                    case 2718:
                        if (upperCase.equals("US")) {
                            region = 6;
                            break;
                        }
                        break;
                    case 2744:
                        if (upperCase.equals("VN")) {
                            region = 7;
                            break;
                        }
                        break;
                }
                switch (region) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        useTraditional = true;
                        break;
                    default:
                        useTraditional = false;
                        break;
                }
                // Appends to the language as typed. Example: "zh-TW" ends as language "zh-Hant",
                // "yue" with no country as "yue-Hans", and a non-Chinese tag like "en-GB" never
                // reaches this branch and is left unchanged.
                StringBuilder language = new StringBuilder().append(locale.language);
                if (useTraditional) {
                    script = "-Hant";
                } else {
                    script = "-Hans";
                }
                locale.language = language.append(script).toString();
            }
            netflixProfile.locale = locale;
        } else {
            netflixProfile = null;
        }
        return new NetflixSdkState(netflixProfile, netflixSdkState.currentProfile);
    }
}
