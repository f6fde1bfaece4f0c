package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * Tracks whether the app is in the foreground.
 */
public interface NetworkError {
    /** True while at least one activity is started. */
    boolean AuthFailureError();

    /** Number of live activities. */
    int JSONException();

    void NetworkError(valueOf listener);

    /** Replays the start of an activity that began before tracking did. */
    void NetworkError(Activity activity);

    interface valueOf {
        /** The app came to the foreground. */
        void values(NetworkError tracker);

        /** The app went to the background. */
        void AuthFailureError(NetworkError tracker);
    }
}
