/*
 * Bootstraps the SDK for a game app and forwards its public calls to the crash reporter, the
 * logger, the SDK UI and per-feature objects. The constructor sets up crash reporting, creates the
 * platform, and wraps it in an EventManager that later delivers state changes to registered
 * handlers. checkUserAuth registers a listener and then starts the platform. When the listener
 * receives a UserAgent, it stores it, builds the profile state once and attaches a status handler.
 * It then may send a request whose failure still publishes the user state. The feature getters
 * build objects that take this instance as their back-reference.
 */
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
import com.netflix.mediaclient.service.e.LoggingHelper;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.d.PushMessagingHandler;

public final class NoConnectionError implements NetflixSdkInternal
{
    /**
     * Package-private so the anonymous listener and feature objects can reach the app context; it
     * is also returned by getAppContext.
     */
    final GameAppContext appContext;

    /**
     * Receives handlers from setEventHandler and each rebuilt state from notifyUserState.
     */
    private final EventManager networkError;
    private final NetflixPlatform platform;

    private UserAgent userAgent;
    private com.netflix.nfgsdk.internal.h.values resourceLocation;
    /**
     * Begins with two null arguments; each buildProfileState call takes the previous state and
     * returns its replacement.
     */
    private NetflixSdkState sdkState;

    /**
     * Cleared on the first UserAgent callback, so the initial state build and the
     * UserStatusHandler registration happen once per instance, even if checkUserAuth runs again or
     * the callback repeats.
     */
    private boolean listenerPending = true;

    private com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl cloudSave;
    private com.netflix.nfgsdk.internal.leaderboard.NetworkError leaderboards;
    private com.netflix.nfgsdk.internal.stats.StatsManager stats;
    private com.netflix.nfgsdk.internal.playeridentity.AuthFailureError playerIdentity;
    private com.netflix.mediaclient.service.ParseError userAgentListener;
    private PushMessagingHandler messaging;

    public NoConnectionError(final GameAppContext appContext)
    {
        this.appContext = appContext;

        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().JSONException(appContext.getContext());
        JSONException.JSONException.AuthFailureError(appContext.getContext());

        final Context resourceContext = appContext.getContext();
        LoggingHelper.installCrashHandler(
            new com.netflix.mediaclient.service.e.d.NetworkError(resourceContext));

        // create platform
        platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(appContext);

        // Depends on the platform, so it must follow platform creation.
        networkError = new EventManager(platform);
        sdkState = new NetflixSdkState(null, null);
    }

    @Override
    public void checkUserAuth(final Activity activity)
    {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        platform.valueOf().values().replayStart(activity);

        // Success delivers the UserAgent; failure delivers a Status that is handed to the SDK UI.
        userAgentListener = new com.netflix.mediaclient.service.ParseError()
        {
            @Override
            public void AuthFailureError(UserAgent ua)
            {
                userAgent = ua;
                // Re-fetched on every callback, so it always matches the latest UserAgent.
                resourceLocation = platform.valueOf().NetworkError(com.netflix.nfgsdk.internal.h.values.class);

                if (listenerPending)
                {
                    listenerPending = false;
                    sdkState = DeepLinkHelper.buildProfileState(
                        ua, sdkState);

                    // republish the SDK state on every user state change
                    ua.addListener(new UserStatusHandler(NoConnectionError.this));
                }
                // A request is sent only when this check on the activity returns false.
                // Connectivity picks between the two request types, and both get the same five
                // arguments.
                if (!com.netflix.mediaclient.service.ServerError.values(activity))
                {
                    // Locals capture the current field values, so the request works with this
                    // callback's user agent and location even if the fields change later.
                    final Context baseHttpContext = appContext.getContext();
                    final GameAppContext clientRequestContext = appContext;
                    final NetflixPlatform currentPlatform = platform;
                    final UserAgent currentUa = userAgent;
                    final com.netflix.nfgsdk.internal.h.values currentLocation = resourceLocation;

                    (com.netflix.mediaclient.util.NetworkUtils.isNetworkConnected(baseHttpContext) ?
                        new Request(baseHttpContext, clientRequestContext, currentPlatform, currentUa, currentLocation) :
                        new Request$ResourceLocationType(baseHttpContext, clientRequestContext, currentPlatform, currentUa, currentLocation))
                        .JSONException(serviceError ->
                        {
                            // on failure, log and still publish the user state
                            reportError(serviceError);
                        });
                }
                // Runs on every success callback, whether or not a request was sent.
                DeepLinkHelper.handleIntent(activity.getIntent());
            }

            @Override
            public void JSONException(Status status)
            {
                appContext.getSdkUi().onSdkInitFailed(status);
            }
        };

        // The listener is registered before JSONException() runs, so it is already in place when
        // that call starts the platform.
        platform.NetworkError(userAgentListener);
        platform.JSONException();
    }

    /**
     * On request failure, asserts that the call is on the main thread, then publishes the current
     * user state so handlers still get an update.
     */
    private void reportError(final String errorMessage)
    {
        ThreadUtils
            .assertMainThread();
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
        LoggingHelper.logHandledException(throwable);
    }

    @Override
    public void sendCLEvent(String eventType, String json)
    {
        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.e.JsonEvent(eventType, json));
    }

    @Override
    public void setLocale(Locale value)
    {
        // A null locale becomes an empty locale string in the logger context.
        Logger.INSTANCE.addContext(new GameTextLocale(value == null ? "" : getSdkLocaleString(value)));
    }

    /**
     * Joins the non-null parts with underscores, adding a separator only after a part that was
     * written. Language "en", country "GB", variant null gives "en_GB"; language null, country
     * "GB", variant "x" gives "GB_x" with no leading underscore.
     */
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
        // The access button is shown as the menu at position 2.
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
        // Passes the stored userAgent, which stays null until the first success callback.
        appContext.getSdkUi().createMenuView(userAgent, activity, position);
    }

    @Override
    public void hideNetflixMenu(final Activity activity)
    {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        appContext.getSdkUi().hideNetflixMenu();
    }

    @Override
    public CrashReporterConfig getCrashReporterConfig()
    {
        return com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().AuthFailureError(appContext.getContext());
    }

    @Override
    public String getSdkVersion()
    {
        return "0.8.3+2111.634835bd";
    }

    /**
     * Rebuilds the state from the current userAgent and the previous state, then hands it to the
     * EventManager for its registered handlers.
     */
    final void notifyUserState()
    {
        if (Boolean.valueOf(userAgent != null) == null)
        {
            throw new IllegalArgumentException("You should never call this before userAgent init");
        }
        sdkState = DeepLinkHelper.buildProfileState(userAgent, sdkState);
        networkError.onUserStateChange(sdkState);
    }

    public void setEventHandler(final NetflixSdkEventHandler eventHandler)
    {
        networkError.addHandler(eventHandler);
    }

    public NetflixPlatform getPlatform()
    {
        return platform;
    }

    public GameAppContext getAppContext()
    {
        return appContext;
    }

    /**
     * Each getter builds a new instance on every call and overwrites the field; an earlier
     * instance is not reused.
     */
    public NetflixMessaging getMessaging()
    {
        return messaging = new PushMessagingHandler(this);
    }

    public CloudSave getCloudSave()
    {
        return cloudSave = new com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl(
            com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveLoggers.Companion, this);
    }

    public Leaderboards getLeaderboards()
    {
        return leaderboards = new com.netflix.nfgsdk.internal.leaderboard.NetworkError(
            com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEvents.Reporter, this);
    }

    public Stats getStats()
    {
        return stats = new com.netflix.nfgsdk.internal.stats.StatsManager(
            com.netflix.nfgsdk.internal.stats.b.values.NetworkError, this);
    }

    public NetflixPlayerIdentity getPlayerIdentity()
    {
        return playerIdentity = new com.netflix.nfgsdk.internal.playeridentity.AuthFailureError(this);
    }
}
