package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.a.c.CheckGamingAccessRequest;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.StringUtils;

import java.util.function.Consumer;

/**
 * What checkUserAuth runs once the user agent is ready. A signed-out user is sent to sign-in, one
 * with no profile switched to, to the profile gate; a logout that another app recorded later signs
 * the user out. Otherwise the server's gaming-access check is asked: a renewed gamer access token
 * is kept, a denial that asks for a logout signs the user out, an app update or an unknown action
 * goes to its error screen and an exceeded limit to the game-limit screen; a denial or a limit
 * drops the kept play token. A reply without a play token, or a failure, falls back to the offline
 * rule. The callback hears at the end, with the error text or null.
 */
class Request implements com.netflix.nfgsdk.internal.h.NetworkError {
    /** The play token the last check gave, sent with the next one. */
    static final String KEY_PLAY_TOKEN = "ngp_play_token";

    final Context context;
    final GameAppContext appContext;
    final NetflixPlatform platform;
    final UserAgent userAgent;
    private Consumer<String> done;

    Request(Context context, GameAppContext appContext, NetflixPlatform platform, UserAgent userAgent, com.netflix.nfgsdk.internal.h.values session) {
        this.context = context;
        this.appContext = appContext;
        this.platform = platform;
        this.userAgent = userAgent;
    }

    final void JSONException(Consumer<String> callback) {
        this.done = callback;
        if (!userAgent.isUserLoggedIn()) {
            userAgent.startSsoFlow();
            callback.accept(null);
            return;
        }
        if (!userAgent.isCurrentProfileActivated()) {
            appContext.getSdkUi().showProfileGate(ProfileGateReason.ssoTokenSignIn);
            callback.accept(null);
            return;
        }
        userAgent.performSharedLogoutCheck(shouldLogout -> {
            if (shouldLogout) {
                userAgent.requestSharedLogout();
                userAgent.startSsoFlow();
                callback.accept(null);
            } else {
                check(userAgent.getCurrentProfile());
            }
        });
    }

    /** Asks the server whether the profile may play. */
    void check(UserProfile profile) {
        String playToken = NetflixHttpHelper.getString(context, KEY_PLAY_TOKEN, "");
        platform.valueOf().NetworkError(com.netflix.mediaclient.service.msl.values.class).AuthFailureError(
                new CheckGamingAccessRequest(this, playToken, profile.getGamerAccessToken(), userAgent.getCurrentAppLanguage(), appContext));
    }

    @Override
    public void valueOf(GamingAccessResponse response) {
        if (response.getRenewedAccessToken() != null) {
            userAgent.onGamerAccessTokenRenewed(response.getRenewedAccessToken());
        }
        if (response.shouldLogout(response)) {
            NetflixHttpHelper.remove(context, KEY_PLAY_TOKEN);
            userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDenied);
            end(null);
        } else if (response.getAccessDeniedError() != null) {
            Status status = response.getAccessDeniedError().AuthFailureError();
            NetflixHttpHelper.remove(context, KEY_PLAY_TOKEN);
            if (status.values() == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED) {
                appContext.getSdkUi().onAppUpdateRequired();
            } else {
                appContext.getSdkUi().onNpgCheckAccessUnknownAction(status);
            }
            end(status.values().name());
        } else if (response.getLimitsExceededError() != null) {
            Status status = response.getLimitsExceededError().AuthFailureError();
            NetflixHttpHelper.remove(context, KEY_PLAY_TOKEN);
            appContext.getSdkUi().onGameLimitExceeded(status);
            end(status.NetworkError());
        } else if (response.getNgpToken() == null) {
            offline(new com.netflix.mediaclient.android.app.Request(StatusCode.INTERNAL_ERROR));
        } else {
            NetflixHttpHelper.putString(context, KEY_PLAY_TOKEN, response.getNgpToken());
            end(null);
        }
    }

    @Override
    public void NetworkError(Status status) {
        offline(status);
    }

    /**
     * Without the server's word, play goes on with the play token of the last check; with none,
     * the offline token counts as expired.
     */
    final void offline(Status failure) {
        if (StringUtils.isNotBlank(NetflixHttpHelper.getString(context, KEY_PLAY_TOKEN, null))) {
            end(null);
        } else {
            appContext.getSdkUi().onOfflineTokenExpired(failure);
            end(failure.values().name());
        }
    }

    final void end(String error) {
        done.accept(error);
    }
}
