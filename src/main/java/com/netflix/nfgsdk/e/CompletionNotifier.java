package com.netflix.nfgsdk.e;

/**
 * Lets a listener learn whether an operation completed or failed. The activity tracker uses it
 * for the SDK's screens: onComplete when the first one starts, onFailure when one stops.
 */
public interface CompletionNotifier {

    public interface Listener {
        void onComplete();

        void onFailure();
    }

    void register(Listener listener);
}
