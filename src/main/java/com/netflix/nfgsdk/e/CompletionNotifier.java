package com.netflix.nfgsdk.e;

/**
 * Lets a listener learn whether an operation completed or failed.
 */
public interface CompletionNotifier {

    public interface Listener {
        void onComplete();

        void onFailure();
    }

    void register(Listener listener);
}
