/*
 * Lists the calls the engine's plug-in can make into the SDK. Data comes back through callback
 * objects, each answering with an int status beside the data. Only getCrashReporterConfig and
 * getCurrentPlayer return a value directly, and submitStat, unlike submitStatNow, takes no
 * callback at all. Calls that show or hide the SDK's menu or access button take the Activity to
 * act on.
 */
package com.netflix.unity.api;

import android.app.Activity;

import com.netflix.android.api.player.PlayerIdentity;
import com.netflix.unity.api.cloudsave.CloudSaveCallback;
import com.netflix.unity.api.cloudsave.GetSlotIdsCallback;
import com.netflix.unity.api.leaderboards.LeaderboardEntriesCallback;
import com.netflix.unity.api.leaderboards.LeaderboardEntryCallback;
import com.netflix.unity.api.leaderboards.LeaderboardInfoCallback;
import com.netflix.unity.api.player.GetPlayerIdentitiesCallback;
import com.netflix.unity.api.stats.StatsCallback;

/**
 * What the game engine's plug-in calls.
 */
public interface UnitySdkApi {
    void checkUserAuth(Activity activity);

    void showNetflixMenu(Activity activity, int menuType);

    void hideNetflixMenu(Activity activity);

    void showNetflixAccessButton(Activity activity);

    void hideNetflixAccessButton(Activity activity);

    void setLocale(String language, String country, String variant);

    void sendCLEvent(String category, String data);

    NetflixCrashConfig getCrashReporterConfig();

    /**
     * EventSenderImpl forwards user-state changes and the SDK UI's visibility to the callback
     * registered here.
     */
    void registerNetflixCallback(NetflixPluginCallback callback);

    void onPushToken(String token);

    void onMessagingEvent(int eventType, String buffer);

    void onDeeplinkReceived(String deeplink, boolean isColdStart);

    void getSlotIds(GetSlotIdsCallback callback);

    /**
     * The slot data goes in as base64 text, the same form CloudSaveCallback returns for the local
     * and remote copies.
     */
    void saveSlot(String slotId, String base64EncodedSlotInfo, CloudSaveCallback callback);

    void readSlot(String slotId, CloudSaveCallback callback);

    void deleteSlot(String slotId, CloudSaveCallback callback);

    void resolveConflict(String slotId, int resolution, CloudSaveCallback callback);

    PlayerIdentity getCurrentPlayer();

    void getPlayerIdentities(String[] playerIds, GetPlayerIdentitiesCallback callback);

    void getTopEntries(String leaderboardId, int pageReference, LeaderboardEntriesCallback callback);

    /**
     * Continues from the entry that entryId names, in the direction fetchDirection gives, and
     * answers with a page like the other entry queries.
     */
    void getMoreEntries(String leaderboardId, String entryId, int pageReference, int fetchDirection, LeaderboardEntriesCallback callback);

    void getEntriesAroundCurrentPlayer(String leaderboardId, int pageReference, LeaderboardEntriesCallback callback);

    void getCurrentPlayerEntry(String leaderboardId, LeaderboardEntryCallback callback);

    void getLeaderboardInfo(String leaderboardId, LeaderboardInfoCallback callback);

    void submitStat(String name, long value);

    void submitStatNow(String name, long value, StatsCallback callback);

    void getAggregatedStat(String name, StatsCallback callback);
}
