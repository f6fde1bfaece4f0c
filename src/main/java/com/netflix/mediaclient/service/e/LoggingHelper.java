/*
 * Static helpers and one per-key decision method for logging. The helpers install a crash handler
 * that wraps the previous default handler, read and delete a stored crash report, log handled
 * exceptions as events, and scale a color's alpha. An instance uses the configuration's per-key
 * session specification to decide whether an event should be logged. It caches one sampling
 * decision and one Random per key in plain maps.
 */
package com.netflix.mediaclient.service.e;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.util.NetflixHttpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class LoggingHelper {
    private ConfigurationAgent configAgent;
    /**
     * One Random per key, reused across calls for per-event suppression draws.
     */
    private Map<String, Random> suppressRandoms = new HashMap();
    /**
     * Cached per-session sampling decisions, stored only when a random draw was made.
     */
    private Map<String, Boolean> samplingDecisions = new HashMap();

    /**
     * The previous default handler is captured before replacement and passed to the reporter on
     * each uncaught exception, so the reporter can pass the exception on to it.
     */
    public static void installCrashHandler(final com.netflix.mediaclient.service.e.d.AuthFailureError crashReporter) {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public final void uncaughtException(Thread thread, Throwable th) {
                crashReporter.valueOf(thread, th, defaultHandler);
            }
        });
    }

    /**
     * Returns null when nothing is stored or the report cannot be parsed, because every Throwable
     * is swallowed. The removal of the same key runs in either case.
     */
    public static com.netflix.mediaclient.service.user.AuthFailureError readCrashReport(Context context) throws IllegalArgumentException {
        com.netflix.mediaclient.service.user.AuthFailureError obj = null;
        try {
            String report = NetflixHttpHelper.getString(context, "NF_CrashReport", null);
            if (report != null) {
                obj = new com.netflix.mediaclient.service.user.AuthFailureError(report);
            }
        } catch (Throwable th) {
        }
        NetflixHttpHelper.remove(context, "NF_CrashReport");
        return obj;
    }

    /**
     * Any JSONException raised while building the event is swallowed, and nothing is logged.
     */
    public static void logHandledException(Throwable th) {
        try {
            String errorJson = ExtCLUtils.toError("handledException", th).toJSONObject().toString();
            ExceptionOccurred event = new ExceptionOccurred(Boolean.FALSE, errorJson);
            Logger.INSTANCE.logEvent(event);
        } catch (org.json.JSONException e) {
        }
    }

    LoggingHelper(ConfigurationAgent config) {
        if (config == null) {
            throw new IllegalStateException("Config can not be null!");
        }
        this.configAgent = config;
    }

    /**
     * Passes two gates. First is per-session sampling: with disableChancePercentagePerUserSession
     * at 30, a draw in 0..99 keeps the key when it is 30 or more (about 70%). Second is per-event
     * suppression. Values of 0 or less always keep the key and values of 100 or more always drop
     * it; neither is cached, so the configuration is read again on every call.
     */
    public final boolean shouldLog(String key) {
        boolean sampleSelected;
        // Per-session sampling; a random decision is kept for the key once drawn.
        Boolean isSampledByUser = this.samplingDecisions.get(key);
        if (isSampledByUser != null) {
            sampleSelected = isSampledByUser.booleanValue();
        } else {
            ConsolidatedLoggingSessionSpecification specs = this.configAgent.values(key);
            if (specs == null || specs.disableChancePercentagePerUserSession <= 0) {
                sampleSelected = true;
            } else if (specs.disableChancePercentagePerUserSession >= 100) {
                sampleSelected = false;
            } else {
                Integer.valueOf(specs.disableChancePercentagePerUserSession);
                int nextInt = new Random().nextInt(100);
                if (nextInt >= specs.disableChancePercentagePerUserSession) {
                    sampleSelected = true;
                } else {
                    sampleSelected = false;
                }
                Integer.valueOf(nextInt);
                Boolean.valueOf(sampleSelected);
                this.samplingDecisions.put(key, sampleSelected);
            }
        }
        if (sampleSelected) {
            // Per-event suppression.
            ConsolidatedLoggingSessionSpecification specs = this.configAgent.values(key);
            boolean suppressedByEvent;
            // With suppressPercentagePerEvent at 25, each call draws in 0..99 and suppresses on
            // 0..24, dropping about a quarter of events. A value of 100 or more suppresses every
            // event.
            if (specs != null && specs.suppressPercentagePerEvent > 0) {
                if (specs.suppressPercentagePerEvent < 100) {
                    Integer.valueOf(specs.suppressPercentagePerEvent);
                    Random random = this.suppressRandoms.get(key);
                    if (random == null) {
                        random = new Random();
                        this.suppressRandoms.put(key, random);
                    }
                    suppressedByEvent = random.nextInt(100) < specs.suppressPercentagePerEvent;
                } else {
                    suppressedByEvent = true;
                }
            } else {
                suppressedByEvent = false;
            }
            if (!suppressedByEvent) {
                return true;
            }
        }
        return false;
    }

    public LoggingHelper() {
    }

    /**
     * Scales the alpha channel of a color by the given alpha (0-255).
     */
    public static int multiplyAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        }
        if (alpha == 0) {
            return color & 0xffffff;
        }
        // Adding alpha >> 7 turns values from 128 upward into a divisor-friendly scale, so that >>
        // 8 approximates division by 255. For example, a color alpha of 128 with alpha 128 gives
        // (128 * 129) >> 8 = 64.
        return (color & 0xffffff) | ((((color >>> 24) * (alpha + (alpha >> 7))) >> 8) << 24);
    }
}
