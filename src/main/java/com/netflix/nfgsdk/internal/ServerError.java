/*
 * Exposes the SDK components through one NoConnectionError built from the application context,
 * which is also returned as the NetflixSdk itself. Messaging, cloud save, player identity, stats
 * and leaderboards are fetched from it on first request and cached in volatile fields, so later
 * calls skip both the lookup and the lock.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;

public final class ServerError implements NetflixSdkComponents {
    private volatile CloudSave cloudSave;
    private volatile NetflixMessaging netflixMessaging;
    private volatile NetflixPlayerIdentity netflixPlayerIdentity;
    /**
     * Created once in the constructor and shared by every getter; all components come from this
     * single object.
     */
    private final NoConnectionError noConnectionError;
    private volatile Stats stats;
    private volatile Leaderboards leaderboards;

    /**
     * Fails fast on a null context so the NoConnectionError and GameAppContext are never built
     * without one.
     */
    public ServerError(Context applicationContext)  {
        if (applicationContext == null) {
            throw new RuntimeException("applicationContext can't be null");
        }
        noConnectionError = new NoConnectionError(
                new GameAppContext(applicationContext, com.netflix.mediaclient.util.Request.valueOf()));
    }

    @Override
    public NetflixSdk getNetflixSdk() {
        return noConnectionError;
    }
    @Override
    public void registerEventReceiver(NetflixSdkEventHandler eventHandler){
        // Replaces whatever handler the NoConnectionError held before; no list of receivers is
        // kept here.
        noConnectionError.setEventHandler(eventHandler);

    }

    @Override
    public NetflixMessaging getNetflixMessaging() {
        // Double-checked locking: the unlocked read makes the common cached case cheap, and the
        // second null check inside the lock stops two racing threads from both fetching; the
        // volatile field makes the stored value visible to other threads.
        if (netflixMessaging != null) return netflixMessaging;
        synchronized(this) {
            if (netflixMessaging==null) {
                netflixMessaging = noConnectionError.getMessaging();
            }
        }
        return netflixMessaging;

    }

    @Override
    public CloudSave getCloudSave() {
        if (cloudSave != null) return cloudSave;
        synchronized(this) {
            // If the lookup returns null nothing is cached, so the next call locks and asks again.
            if (cloudSave==null) {
                cloudSave = noConnectionError.getCloudSave();
            }
        }
        return cloudSave;
    }

    @Override
    public NetflixPlayerIdentity getNetflixPlayerIdentity() {
        if (netflixPlayerIdentity != null) return netflixPlayerIdentity;
        synchronized(this) {
            if (netflixPlayerIdentity==null) {
                netflixPlayerIdentity = noConnectionError.getPlayerIdentity();
            }
        }
        return netflixPlayerIdentity;
    }

    @Override
    public Stats getStats() {
        if (stats != null) return this.stats;
        synchronized(this) {
            if (stats == null) {
                stats = noConnectionError.getStats();
            }
        }
        return stats;
    }

    @Override
    public Leaderboards getLeaderboards() {
        if (leaderboards != null) return this.leaderboards;
        synchronized(this) {
            if (leaderboards == null) {
                leaderboards = noConnectionError.getLeaderboards();
            }
        }
        return leaderboards;
    }
}
