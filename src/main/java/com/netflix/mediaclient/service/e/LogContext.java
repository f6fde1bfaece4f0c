/*
 * Registers logging context with the shared Logger and may open a performance-test session.
 * start() starts the Logger with a fresh Request, then calls addContext, which attaches device, OS
 * level, time zone offset, screen size, app and SDK versions, active engagement state and, when
 * present, a stored esn value. Before any of that, addContext opens a test session once, and only
 * when both a "pft_id" and a "pft_scenario" value are stored. The session id lives in the static
 * pftSessionId, so later calls never open a second one.
 */
package com.netflix.mediaclient.service.e;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.GameAppVersion;
import com.netflix.cl.model.context.game.GameSdkVersion;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.model.pft.RunType;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.StringUtils;

import java.util.Date;

public final class LogContext {

    // Session id of the running performance test, once started
    private static Long pftSessionId;

    /**
     * The Logger is started before any context is attached. addContext is public and can be called
     * again later on its own.
     */
    public static synchronized Request start(Context context) {
        Request identifyResponse = new Request();
        Logger.INSTANCE.start(identifyResponse);
        addContext(context);
        // If there was outstanding exception log it
        com.netflix.mediaclient.service.user.AuthFailureError outstandingExIdentity = LoggingHelper.readCrashReport(context);
        // LastAppCrashed is logged only when a stored record exists and its NetworkError() value
        // is non-null; the event carries the record's toString text.
        if (outstandingExIdentity != null && outstandingExIdentity.NetworkError() != null) {
            Logger.INSTANCE.logEvent(new LastAppCrashed(outstandingExIdentity.toString()));
        }
        return identifyResponse;
    }

    public static void addContext(Context context) {
        startSessionIfNeeded(context);
        Logger.INSTANCE.addContext(new Device(com.netflix.mediaclient.service.configuration.esn.JSONException.AuthFailureError()));
        Logger.INSTANCE.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));

        // This is the current offset from UTC in milliseconds, daylight saving included, turned
        // into text and parsed back to a Long. For example, UTC+1 gives "3600000" and then
        // 3600000L, and UTC-5 gives -18000000L.
        String timeZone = java.util.TimeZone.getDefault().getOffset(new Date().getTime()) + "";
        Logger.INSTANCE.addContext(new TimeZone(Long.valueOf(timeZone)));

        DisplayMetrics dm = com.netflix.mediaclient.util.NetworkError.AuthFailureError(context);
        // Screen resolution is left out when no display metrics come back.
        if (dm != null) {
            Logger.INSTANCE.addContext(new ScreenResolution((long) dm.widthPixels, (long) dm.heightPixels));
        }
        Logger.INSTANCE.addContext(new GameAppVersion(com.netflix.mediaclient.util.values.AuthFailureError(context)));
        Logger.INSTANCE.addContext(new GameSdkVersion("0.8.3+2111.634835bd"));
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        String esn = NetflixHttpHelper.getString(context, "nf_drm_esn", null);
        // The esn context is added only when StringUtils.isNotBlank accepts the stored value; a
        // missing key reads as null.
        if (StringUtils.isNotBlank(esn)) {
            Logger.INSTANCE.addContext(new Esn(esn));
        }
    }

    private static void startSessionIfNeeded(Context context) {
        final String pftScenario = NetflixHttpHelper.getString(context, "pft_scenario", null);
        final String pftRunId = NetflixHttpHelper.getString(context, "pft_id", null);
        new StringBuilder("pftSession ").append(pftSessionId)
        .append(" pftRunId ").append(pftRunId)
        .append(" pftScenario: ").append(pftScenario);
        // If either stored value is missing, nothing is opened, and a later call tries again.
        if (pftSessionId == null && pftRunId != null && pftScenario != null) {
            RunTest pft = new RunTest(null, null, RunType.development, pftRunId, pftScenario, null, null);
            pftSessionId = Logger.INSTANCE.startSession(pft);
        }
    }
}
