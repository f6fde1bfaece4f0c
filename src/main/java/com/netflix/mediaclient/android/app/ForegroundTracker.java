package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * Tracks whether the app is in the foreground.
 */
public interface ForegroundTracker {
    /** True while at least one activity is started. */
    boolean isInForeground();

    /** Number of live activities. */
    int getLiveActivityCount();

    void addForegroundListener(ForegroundListener listener);

    /** Replays the start of an activity that began before tracking did. */
    void replayStart(Activity activity);

    interface ForegroundListener {
        /** The app came to the foreground. */
        void onForeground(ForegroundTracker tracker);

        /** The app went to the background. */
        void onBackground(ForegroundTracker tracker);
    }
}
