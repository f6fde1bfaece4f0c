/*
 * Answers getPlayerIdentities with one Result for the whole call: an int status and a description
 * for the call itself, plus a list pairing player ids with the SDK's own per-player result.
 * Because each id sits beside its result, the caller can match answers to ids without depending on
 * list order.
 */
package com.netflix.unity.api.player;

import com.netflix.android.api.player.NetflixPlayerIdentity;

import java.util.List;

public interface GetPlayerIdentitiesCallback {
    void onGetPlayerIdentities(Result result);

    class Result {
        public final int status;
        public final String description;
        public final List<PlayerIdentityResult> identities;

        public Result(int status, String description, List<PlayerIdentityResult> identities) {
            this.status = status;
            this.description = description;
            this.identities = identities;
        }
    }

    class PlayerIdentityResult {
        public final String playerId;
        public final NetflixPlayerIdentity.PlayerIdentityResult result;

        public PlayerIdentityResult(String playerId, NetflixPlayerIdentity.PlayerIdentityResult result) {
            this.playerId = playerId;
            this.result = result;
        }
    }
}
