/*
 * Tracks Android activity lifecycle callbacks to tell whether the app is in the foreground and
 * whether any SDK activity is started. Started activities are kept in a set keyed by hash code.
 * When that set goes from empty to non-empty, foreground listeners get onForeground; when it goes
 * back to empty, they get onBackground. A separate counter of started SdkBaseActivity instances
 * drives CompletionNotifier listeners: onComplete fires on the first start and onFailure on the
 * last stop. Create and destroy only move the live count, while resume and pause go to the
 * superclass.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.e.CompletionNotifier;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker extends ParseError implements ForegroundTracker, CompletionNotifier {
    /**
     * Starts at 1, not 0, and moves on create and destroy. So after two creates and one destroy,
     * getLiveActivityCount() returns 2.
     */
    private final AtomicInteger liveActivityCount = new AtomicInteger(1);
    /**
     * Holds the hash codes of started activities, so two activities with equal hash codes share
     * one entry; whether this set is empty is the foreground state that isInForeground() reports.
     */
    private final Set<Integer> startedActivityHashes = new HashSet<Integer>();
    /**
     * Counts started SdkBaseActivity instances apart from the hash set; stops decrement it without
     * a floor, so it can drop below zero.
     */
    private final AtomicInteger sdkActivityCount = new AtomicInteger();
    /**
     * Both listener lists are notified in the order listeners were registered.
     */
    private final List<ForegroundTracker.ForegroundListener> foregroundListeners = Collections.synchronizedList(new ArrayList<ForegroundTracker.ForegroundListener>());
    private final List<CompletionNotifier.Listener> sdkListeners = Collections.synchronizedList(new ArrayList<CompletionNotifier.Listener>());

    public ActivityTracker(PlatformClientContext context) {
        context.getContext();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        liveActivityCount.incrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A repeated start for a key already present returns early, so counters and listeners are
        // not touched twice. This also makes replayStart(Activity) harmless to replay.
        if (startedActivityHashes.contains(Integer.valueOf(activity.hashCode()))) {
            return;
        }
        if (activity instanceof SdkBaseActivity) {
            // SDK listeners hear onComplete only on the move from zero to one started SDK
            // activity.
            boolean wasActive = sdkActivityCount.get() > 0;
            sdkActivityCount.incrementAndGet();
            if (!wasActive) {
                for (CompletionNotifier.Listener listener : sdkListeners) {
                    listener.onComplete();
                }
            }
        }
        // Emptiness is read before the add, so only the first start (set size 0 to 1) notifies
        // foreground listeners; a second start (1 to 2) does not.
        boolean wasAppInactive = startedActivityHashes.size() <= 0;
        startedActivityHashes.add(Integer.valueOf(activity.hashCode()));
        if (wasAppInactive) {
            if (startedActivityHashes.size() > 0) {
                for (ForegroundTracker.ForegroundListener listener : foregroundListeners) {
                    listener.onForeground(this);
                }
            }
        }
        // The state manager hears every start that passed the duplicate check, SDK or not, after
        // both listener groups were notified.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (activity instanceof SdkBaseActivity) {
            // onFailure fires only when an SDK stop brings the count from positive to zero.
            boolean wasActive = sdkActivityCount.get() > 0;
            // For example, with a count of 1 the stop gives 0 and fires; with 0 it gives -1 and
            // wasActive is false, so nothing fires.
            boolean shouldFireEvent = sdkActivityCount.decrementAndGet() == 0 && wasActive;
            if (shouldFireEvent) {
                for (CompletionNotifier.Listener listener : sdkListeners) {
                    listener.onFailure();
                }
            }
        }
        // Removing a hash that is not in the set leaves the size unchanged, so an unmatched stop
        // never fires onBackground; only the stop that empties a non-empty set does.
        boolean wasAppActive = startedActivityHashes.size() > 0;
        startedActivityHashes.remove(Integer.valueOf(activity.hashCode()));
        if (wasAppActive) {
            if (startedActivityHashes.size() <= 0) {
                for (ForegroundTracker.ForegroundListener listener : foregroundListeners) {
                    listener.onBackground(this);
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        liveActivityCount.decrementAndGet();
    }

    @Override
    public final boolean isInForeground() {
        return startedActivityHashes.size() > 0;
    }

    @Override
    public final int getLiveActivityCount() {
        return liveActivityCount.get();
    }

    @Override
    public final void addForegroundListener(ForegroundTracker.ForegroundListener foregroundListener) {
        // Adding the same listener twice, judged by equals, keeps a single entry, so it is not
        // notified twice.
        if (!foregroundListeners.contains(foregroundListener)) {
            foregroundListeners.add(foregroundListener);
        }
    }

    @Override
    public final void replayStart(Activity activity) {
        // An activity already in the started set is dropped by the duplicate check; a new one gets
        // the full start handling, including the state manager call.
        onActivityStarted(activity);
    }

    @Override
    public final void register(CompletionNotifier.Listener sdkForegroundListener) {
        // Duplicates are skipped as in addForegroundListener, so each SDK listener hears
        // onComplete or onFailure once per transition.
        if (!sdkListeners.contains(sdkForegroundListener)) {
            sdkListeners.add(sdkForegroundListener);
        }
    }
}
