/*
 * Looks up players. The signed-in player comes back directly, and other players are looked up by
 * id in one asynchronous batch. The batch result holds an overall RequestStatus, a description and
 * a map of per-player results, each with its own PlayerIdentityStatus.
 */
package com.netflix.android.api.player;

import java.util.List;
import java.util.Map;

public interface NetflixPlayerIdentity {
    /** The signed-in player, or null. */
    PlayerIdentity getCurrentPlayer();

    void getPlayerIdentities(List<String> playerIds, GetPlayerIdentitiesCallback callback);

    interface GetPlayerIdentitiesCallback {
        void onGetPlayerIdentities(GetPlayerIdentitiesResult result);
    }

    class GetPlayerIdentitiesResult {
        public RequestStatus status;
        public String description;
        public Map<String, PlayerIdentityResult> identities;
    }

    class PlayerIdentityResult {
        public PlayerIdentity playerIdentity;
        public PlayerIdentityStatus status;
    }
}
