package com.netflix.nfgsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.GameTextLocale;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.util.logWx;
import com.netflix.nfgsdk.internal.d.valueOf;

public final class NoConnectionError implements NetflixSdk
{
    final GameAppContext appContext;

    private final NetworkError networkError;
    private final NetflixPlatform platform;

    private UserAgent userAgent;
    private com.netflix.nfgsdk.internal.h.values resourceLocation;
    private NetflixSdkState sdkState;

    private boolean listenerPending = true;

    private com.netflix.nfgsdk.internal.cloudsave.AuthFailureError cloudSave;
    private com.netflix.nfgsdk.internal.leaderboard.NetworkError leaderboards;
    private com.netflix.nfgsdk.internal.stats.valueOf stats;
    private com.netflix.nfgsdk.internal.playeridentity.AuthFailureError playerIdentity;
    private com.netflix.mediaclient.service.ParseError userAgentListener;
    private valueOf messaging;

    public NoConnectionError(final GameAppContext appContext)
    {
        this.appContext = appContext;

        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().JSONException(appContext.valueOf());
        JSONException.JSONException.AuthFailureError(appContext.valueOf());

        final Context resourceContext = appContext.valueOf();
        com.netflix.mediaclient.service.e.Request$ResourceLocationType.AuthFailureError(
            new com.netflix.mediaclient.service.e.d.NetworkError(resourceContext));

        // create platform
        platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(appContext);

        networkError = new NetworkError(platform);
        sdkState = new NetflixSdkState(null, null);
    }

    @Override
    public void checkUserAuth(final Activity activity)
    {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        platform.valueOf().values().NetworkError(activity);

        userAgentListener = new com.netflix.mediaclient.service.ParseError()
        {
            @Override
            public void AuthFailureError(UserAgent ua)
            {
                userAgent = ua;
                resourceLocation = platform.valueOf().NetworkError(com.netflix.nfgsdk.internal.h.values.class);

                if (listenerPending)
                {
                    listenerPending = false;
                    sdkState = AuthFailureError.values(
                        ua, sdkState);

                    // republish the SDK state on every user state change
                    ua.addListener(new com.netflix.mediaclient.service.user.ParseError()
                    {
                        @Override
                        public void onUserStateChange(String userAgentState)
                        {
                            notifyUserState();
                        }
                    });
                }
                if (!com.netflix.mediaclient.service.ServerError.values(activity))
                {
                    final Context baseHttpContext = appContext.valueOf();
                    final GameAppContext clientRequestContext = appContext;
                    final NetflixPlatform currentPlatform = platform;
                    final UserAgent currentUa = userAgent;
                    final com.netflix.nfgsdk.internal.h.values currentLocation = resourceLocation;

                    (com.netflix.mediaclient.util.valueOf.AuthFailureError(baseHttpContext) ?
                        new Request(baseHttpContext, clientRequestContext, currentPlatform, currentUa, currentLocation) :
                        new Request$ResourceLocationType(baseHttpContext, clientRequestContext, currentPlatform, currentUa, currentLocation))
                        .JSONException(serviceError ->
                        {
                            // on failure, log and still publish the user state
                            reportError(serviceError);
                        });
                }
                AuthFailureError.NetworkError(activity.getIntent());
            }

            @Override
            public void JSONException(Status status)
            {
                appContext.NetworkError().onSdkInitFailed(status);
            }
        };

        platform.NetworkError(userAgentListener);
        platform.JSONException();
    }

    private void reportError(final String errorMessage)
    {
        logWx
            .NetworkError();
        notifyUserState();
    }

    @Override
    public void leaveBreadcrumb(String json)
    {
        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().valueOf(json);
    }

    @Override
    public void logHandledException(Throwable throwable)
    {
        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().JSONException(throwable);
        com.netflix.mediaclient.service.e.Request$ResourceLocationType.JSONException(throwable);
    }

    @Override
    public void sendCLEvent(String eventType, String json)
    {
        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.e.JsonEvent(eventType, json));
    }

    @Override
    public void setLocale(Locale value)
    {
        Logger.INSTANCE.addContext(new GameTextLocale(value == null ? "" : getSdkLocaleString(value)));
    }

    private String getSdkLocaleString(final Locale locale)
    {
        StringBuilder localeStringBuilder = new StringBuilder();

        boolean addSeparator = false;
        final String language = locale.language;
        if (language != null)
        {
            localeStringBuilder.append(language);
            addSeparator = true;
        }

        final String country = locale.country;
        if (country != null)
        {
            if (addSeparator)
            {
                localeStringBuilder.append("_");
            }
            localeStringBuilder.append(country);
            addSeparator = true;
        }

        final String variant = locale.variant;
        if (variant != null)
        {
            if (addSeparator)
            {
                localeStringBuilder.append("_");
            }
            localeStringBuilder.append(variant);
        }

        return localeStringBuilder.toString();
    }

    @Override
    public void showNetflixAccessButton(Activity activity)
    {
        showNetflixMenu(activity, 2);
    }

    @Override
    public void hideNetflixAccessButton(Activity activity)
    {
        hideNetflixMenu(activity);
    }

    @Override
    public void showNetflixMenu(final Activity activity, final int position)
    {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        appContext.NetworkError().createMenuView(userAgent, activity, position);
    }

    @Override
    public void hideNetflixMenu(final Activity activity)
    {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        appContext.NetworkError().hideNetflixMenu();
    }

    @Override
    public CrashReporterConfig getCrashReporterConfig()
    {
        return com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().AuthFailureError(appContext.valueOf());
    }

    @Override
    public String getSdkVersion()
    {
        return "";
    }

    final void notifyUserState()
    {
        if (Boolean.valueOf(userAgent != null) == null)
        {
            throw new IllegalArgumentException("You should never call this before userAgent init");
        }
        sdkState = AuthFailureError.values(userAgent, sdkState);
        networkError.onUserStateChange(sdkState);
    }

    public void setEventHandler(final NetflixSdkEventHandler eventHandler)
    {
        networkError.JSONException(eventHandler);
    }

    public NetflixPlatform getPlatform()
    {
        return platform;
    }

    public GameAppContext getAppContext()
    {
        return appContext;
    }

    public NetflixMessaging getMessaging()
    {
        return messaging = new com.netflix.nfgsdk.internal.d.valueOf(this);
    }

    public CloudSave getCloudSave()
    {
        return cloudSave = new com.netflix.nfgsdk.internal.cloudsave.AuthFailureError(
            com.netflix.nfgsdk.internal.cloudsave.d.valueOf.AuthFailureError_3, this);
    }

    public Leaderboards getLeaderboards()
    {
        return leaderboards = new com.netflix.nfgsdk.internal.leaderboard.NetworkError(
            com.netflix.nfgsdk.internal.leaderboard.a.AuthFailureError.JSONException, this);
    }

    public Stats getStats()
    {
        return stats = new com.netflix.nfgsdk.internal.stats.valueOf(
            com.netflix.nfgsdk.internal.stats.b.values.JSONException, this);
    }

    public NetflixPlayerIdentity getPlayerIdentity()
    {
        return playerIdentity = new com.netflix.nfgsdk.internal.playeridentity.AuthFailureError(this);
    }
}
