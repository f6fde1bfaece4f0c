/*
 * Connects a Unity-facing API to the Netflix Android SDK components and converts the SDK's results
 * into the plugin's callback types. The constructor posts init to the main looper and waits on a
 * latch until the component provider exists and an event receiver is registered, so later calls
 * can use sdkComponentProvider. Menu, access button, auth, locale, event and messaging calls run
 * on the main thread, either directly or posted through mainHandler. Cloud save, leaderboard,
 * player identity and stats calls go straight to the provider on the calling thread, and each
 * asynchronous result has its status turned into an integer value. One static field holds the most
 * recently registered plugin callback for all instances.
 */
package com.netflix.unity.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netflix.android.api.cloudsave.CloudSaveResolution;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.ConflictResolution;
import com.netflix.android.api.cloudsave.ExtendedSlotInfo;
import com.netflix.android.api.common.FetchDirection;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.msg.NetflixMessaging.MessagingEventType;
import com.netflix.android.api.netflixsdk.NetflixSdkProvider;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.PlayerIdentity;
import com.netflix.android.api.player.RequestStatus;
import com.netflix.android.api.stats.AggregatedStat;
import com.netflix.android.api.stats.StatItem;
import com.netflix.unity.api.NetflixCrashConfig;
import com.netflix.unity.api.NetflixPluginCallback;
import com.netflix.unity.api.UnitySdkApi;
import com.netflix.unity.api.cloudsave.CloudSaveCallback;
import com.netflix.unity.api.cloudsave.GetSlotIdsCallback;
import com.netflix.unity.api.leaderboards.LeaderboardEntriesCallback;
import com.netflix.unity.api.leaderboards.LeaderboardEntryCallback;
import com.netflix.unity.api.leaderboards.LeaderboardInfoCallback;
import com.netflix.unity.api.player.GetPlayerIdentitiesCallback;
import com.netflix.unity.api.stats.StatsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class NfUnitySdkInternal implements UnitySdkApi, SdkContext {
    private static final String TAG = "nf_unitysdkInternal";
    private final Context applicationContext;
    private final Object lock = new Object();

    /**
     * Static, so it is shared by every instance; each call to registerNetflixCallback replaces the
     * previous value rather than adding to it.
     */
    public static NetflixPluginCallback gGlobalCallback;
    private NetflixSdkComponents sdkComponentProvider;
    /**
     * Has a count of one; init counts it down once, which releases the constructor's await.
     */
    CountDownLatch latch = new CountDownLatch(1);
    private final Handler mainHandler;
    private final Gson gson;

    /**
     * The caller must be on a thread other than the main thread, because the wait ends only when
     * the posted init runs on the main looper. When the constructor returns, sdkComponentProvider
     * has been set and the event receiver is registered.
     */
    public NfUnitySdkInternal(Context context) throws InterruptedException {
        applicationContext = context;
        gson = new GsonBuilder().create();
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(this::init);
        latch.await();
    }

    /**
     * Runs on the main thread through mainHandler. Any failure from creating the provider is
     * rethrown wrapped in a RuntimeException, and in that case the latch is not counted down.
     */
    private void init() {
        Log.i(TAG, "init loading sdkComponentProvider");
        try {
            sdkComponentProvider = NetflixSdkProvider.createNetflixSdkComponentProvider(applicationContext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Log.i(TAG, "init got sdkComponentProvider " + sdkComponentProvider);
        // The event receiver is given this object as its SdkContext, which provides the shared
        // Gson. Registration happens before the latch is released, so the receiver is already in
        // place when the constructor returns.
        sdkComponentProvider.registerEventReceiver(new EventSenderImpl(getSdkContext()));
        latch.countDown();
    }

    // UnitySdkApi public functions

    @Override
    public void checkUserAuth(Activity activity) {
        Log.i(TAG, "checkUserAuth");
        // On the main thread the SDK call runs synchronously. From any other thread it is posted
        // to the main looper, and this method returns before the SDK call runs. The other UI and
        // messaging entry points below follow the same pattern.
        if (isOnMainThread()) {
            doCheckAuth(activity);
        } else {
            mainHandler.post(() -> doCheckAuth(activity));
        }
    }

    @Override
    public void showNetflixMenu(Activity activity, int menuType) {
        Log.i(TAG, "showNetflixMenu");
        if (isOnMainThread()) {
            doShowNetflixMenu(activity, menuType);
        } else {
            mainHandler.post(() -> doShowNetflixMenu(activity, menuType));
        }
    }

    @Override
    public void hideNetflixMenu(Activity activity) {
        Log.i(TAG, "hideNetflixMenu");
        if (isOnMainThread()) {
            doHideNetflixMenu(activity);
        } else {
            mainHandler.post(() -> doHideNetflixMenu(activity));
        }
    }

    @Override
    public void showNetflixAccessButton(Activity activity) {
        Log.i(TAG, "showNetflixAccessButton");
        if (isOnMainThread()) {
            doShowNetflixAccessButton(activity);
        } else {
            mainHandler.post(() -> doShowNetflixAccessButton(activity));
        }
    }

    @Override
    public void hideNetflixAccessButton(Activity activity) {
        Log.i(TAG, "hideNetflixAccessButton");
        if (isOnMainThread()) {
            doHideNetflixAccessButton(activity);
        } else {
            mainHandler.post(() -> doHideNetflixAccessButton(activity));
        }
    }

    @Override
    public void setLocale(String language, String country, String variant) {
        Log.i(TAG, "setLocale");
        if (isOnMainThread()) {
            doSetLocale(language, country, variant);
        } else {
            mainHandler.post(() -> doSetLocale(language, country, variant));
        }
    }

    @Override
    public void sendCLEvent(String category, String data) {
        Log.i(TAG, "sendInGameEvent");
        if (isOnMainThread()) {
            doSendCLEvent(category, data);
        } else {
            mainHandler.post(() -> doSendCLEvent(category, data));
        }
    }

    @Override
    public NetflixCrashConfig getCrashReporterConfig() {
        // Runs on the calling thread without main-thread dispatch, and wraps the SDK's crash
        // reporter config in the plugin's NetflixCrashConfig type.
        return new NetflixCrashConfig(sdkComponentProvider.getNetflixSdk().getCrashReporterConfig());
    }

    @Override
    public void registerNetflixCallback(NetflixPluginCallback callback) {
        Log.i(TAG, "registerNetflixCallback ");
        NfUnitySdkInternal.gGlobalCallback = callback;
    }

    @Override
    public void onPushToken(String token) {
        if (isOnMainThread()) {
            doOnPushToken(token);
        } else {
            mainHandler.post(() -> doOnPushToken(token));
        }
    }

    @Override
    public void onMessagingEvent(int eventType, String buffer) {
        if (isOnMainThread()) {
            doOnMessagingEvent(eventType, buffer);
        } else {
            mainHandler.post(() -> doOnMessagingEvent(eventType, buffer));
        }
    }


    @Override
    public void onDeeplinkReceived(String deeplink, boolean isColdStart) {
        if (isOnMainThread()) {
            doOnDeeplinkReceived(deeplink, isColdStart);
        } else {
            mainHandler.post(() -> doOnDeeplinkReceived(deeplink, isColdStart));
        }
    }

    @Override
    public void getSlotIds(final GetSlotIdsCallback callback) {
        // The SDK status is passed to the callback as its integer value together with the slot id
        // list taken from the result.
        sdkComponentProvider.getCloudSave().getSlotIds(result -> callback.onResult(result.status.getValue(), result.slotIds));
    }

    @Override
    public void saveSlot(String slotId, String base64EncodedSlotInfo, final CloudSaveCallback callback) {
        // The slot payload arrives as a base64 string and is wrapped in an ExtendedSlotInfo, so
        // the SDK receives a slot object instead of raw text.
        ExtendedSlotInfo slotInfo = new ExtendedSlotInfo(base64EncodedSlotInfo);

        sdkComponentProvider.getCloudSave().saveSlot(slotId, slotInfo, result -> {
            String local = null;
            String remote = null;
            // Local and remote copies are reported only for SLOT_CONFLICT. For every other status
            // both stay null.
            if (result.status == CloudSaveStatus.SLOT_CONFLICT) {
                local = getConflictResolutionLocalData(result.conflictResolution);
                remote = getConflictResolutionRemoteData(result.conflictResolution);
            }
            logAndSendResult(callback, result.status, local, remote);
        });
    }

    @Override
    public void readSlot(String slotId, final CloudSaveCallback callback) {
        sdkComponentProvider.getCloudSave().readSlot(slotId, result -> {
            // The slot info is cast to ExtendedSlotInfo so it can be returned as base64. On a
            // conflict, this value is replaced by the local copy from the conflict resolution.
            String data = ((ExtendedSlotInfo) result.slotInfo).getBase64String();
            String remote = null;

            if (result.status == CloudSaveStatus.SLOT_CONFLICT) {
                data = getConflictResolutionLocalData(result.conflictResolution);
                remote = getConflictResolutionRemoteData(result.conflictResolution);
            }

            logAndSendResult(callback, result.status, data, remote);
        });
    }

    @Override
    public void deleteSlot(String slotId, final CloudSaveCallback callback) {
        sdkComponentProvider.getCloudSave().deleteSlot(slotId, result -> {
            String local = null;
            String remote = null;

            if(result.status == CloudSaveStatus.SLOT_CONFLICT) {
                local = getConflictResolutionLocalData(result.conflictResolution);
                remote = getConflictResolutionRemoteData(result.conflictResolution);
            }

            logAndSendResult(callback, result.status, local, remote);
        });
    }

    @Override
    public void resolveConflict(String slotId, int resolution, final CloudSaveCallback callback) {
        // The integer resolution is converted with CloudSaveResolution.fromValue. The callback
        // never receives slot data here, only the status.
        sdkComponentProvider.getCloudSave().resolveConflict(slotId, CloudSaveResolution.fromValue(resolution), result -> logAndSendResult(callback, result.status, null, null));
    }

    @Override
    public PlayerIdentity getCurrentPlayer() {
        // Returns synchronously from the SDK's player identity component, unlike the
        // callback-based methods.
        return sdkComponentProvider.getNetflixPlayerIdentity().getCurrentPlayer();
    }

    @Override
    public void getPlayerIdentities(String[] playerIds, final GetPlayerIdentitiesCallback callback) {
        Log.v(TAG, "getPlayerIdentities: [" + String.join(",", playerIds) + "]");

        NetflixPlayerIdentity.GetPlayerIdentitiesCallback onGetPlayerIdentities = result -> {
            // Success requires both an OK status and a non-null identity map. Each map entry
            // becomes one PlayerIdentityResult keyed by player id, in the map's iteration order.
            if (result.status == RequestStatus.OK && result.identities != null) {
                List<GetPlayerIdentitiesCallback.PlayerIdentityResult> results = new ArrayList<>();
                for (Map.Entry<String, NetflixPlayerIdentity.PlayerIdentityResult> entry : result.identities.entrySet()) {
                    results.add(new GetPlayerIdentitiesCallback.PlayerIdentityResult(entry.getKey(), entry.getValue()));
                }
                GetPlayerIdentitiesCallback.Result r = new GetPlayerIdentitiesCallback.Result(result.status.getValue(), result.description, results);
                callback.onGetPlayerIdentities(r);
            } else {
                // An OK status with a null identity map is reported as ERROR_UNKNOWN, so the
                // caller never sees OK without a result list. For example, OK with null identities
                // gives ERROR_UNKNOWN and a null list, while a failed status is passed through
                // unchanged with a null list.
                RequestStatus status = result.status == RequestStatus.OK ? RequestStatus.ERROR_UNKNOWN : result.status;

                String traceMessage = "getPlayerIdentities() error " + status.name();
                Log.e(TAG, traceMessage);
                GetPlayerIdentitiesCallback.Result r = new GetPlayerIdentitiesCallback.Result(status.getValue(), result.description, null);
                callback.onGetPlayerIdentities(r);
            }
        };

        // Arrays.asList wraps the caller's array as a fixed-size list without copying it.
        sdkComponentProvider.getNetflixPlayerIdentity().getPlayerIdentities(Arrays.asList(playerIds), onGetPlayerIdentities);
    }

    @Override
    public void getTopEntries(final String leaderboardId, final int pageReference, final LeaderboardEntriesCallback callback) {
        // The page reference is passed through unchanged, and the SDK's page and integer status
        // are wrapped in a LeaderboardEntriesCallback.Result.
        sdkComponentProvider.getLeaderboards().getTopEntries(
            leaderboardId,
            pageReference,
            result -> callback.onResult(new LeaderboardEntriesCallback.Result(result.status.getValue(), result.page)));
    }



    @Override
    public void getMoreEntries(final String leaderboardId, final String entryId, final int pageReference, final int fetchDirection, final LeaderboardEntriesCallback callback) {
        // The integer fetch direction is converted with FetchDirection.fromValue before the SDK
        // call. The result is adapted in the same way as in getTopEntries.
        sdkComponentProvider.getLeaderboards().getMoreEntries(
                leaderboardId,
                entryId,
                pageReference,
                FetchDirection.fromValue(fetchDirection),
                result -> callback.onResult(new LeaderboardEntriesCallback.Result(result.status.getValue(), result.page)));
    }

    @Override
    public void getEntriesAroundCurrentPlayer(final String leaderboardId, final int pageReference, final LeaderboardEntriesCallback callback) {
        sdkComponentProvider.getLeaderboards().getEntriesAroundCurrentPlayer(
                leaderboardId,
                pageReference,
                result -> callback.onResult(new LeaderboardEntriesCallback.Result(result.status.getValue(), result.page)));
    }

    @Override
    public void getCurrentPlayerEntry(final String leaderboardId, final LeaderboardEntryCallback callback) {
        // Returns a single entry for the current player rather than a page, wrapped with its
        // integer status.
        sdkComponentProvider.getLeaderboards().getCurrentPlayerEntry(
                leaderboardId,
                result -> callback.onResult(new LeaderboardEntryCallback.Result(result.status.getValue(), result.leaderboardEntry)));
    }

    @Override
    public void getLeaderboardInfo(String leaderboardId, LeaderboardInfoCallback callback) {
        // The leaderboard info from the SDK is handed to the callback with its integer status.
        sdkComponentProvider.getLeaderboards().getLeaderboardInfo(
                leaderboardId,
                result -> callback.onResult(new LeaderboardInfoCallback.Result(result.status.getValue(), result.info)));
    }
    @Override
    public void submitStat(String name, long value) {
        Log.d(TAG, "submitStat(\"%s\", %s)", name, value);
        // Gives no result or callback, unlike submitStatNow, which takes a callback for the
        // outcome.
        StatItem stat = new StatItem();
        stat.name = name;
        stat.value = value;
        sdkComponentProvider.getStats().submitStat(stat);
    }

    @Override
    public void submitStatNow(String name, long value, StatsCallback callback) {
        Log.d(TAG, "submitStatNow(\"%s\", %s)", name, value);
        StatItem stat = new StatItem();
        stat.name = name;
        stat.value = value;
        // The callback's name and value come from the submitted stat echoed back by the SDK, not
        // from the arguments. The aggregated value goes through safeGetValue, so it is 0 when the
        // SDK returns no aggregate.
        sdkComponentProvider.getStats().submitStatNow(stat, result -> callback.onResult(
                new StatsCallback.Result(
                    result.status.getValue(),
                    result.submittedStat.name,
                    result.submittedStat.value,
                    safeGetValue(result.aggregatedStat)
                )
        ));
    }

    @Override
    public void getAggregatedStat(String name, StatsCallback callback) {
        Log.d(TAG, "getAggregatedStat(\"%s\")", name);
        // Nothing is submitted here, so the submitted value is fixed at 0 and the name repeats the
        // request. Only the aggregated value comes from the SDK.
        sdkComponentProvider.getStats().getAggregatedStat(name, result -> callback.onResult(new StatsCallback.Result(result.status.getValue(), name, 0L, safeGetValue(result.aggregatedStat))));
    }

    private long safeGetValue(AggregatedStat stat) {
        // A missing aggregate and an aggregate whose value is 0 both come out as 0, so callers
        // cannot tell them apart.
        return stat == null ? 0L : stat.value;
    }

    private static boolean isOnMainThread() {
        // A thread without a looper gets null from myLooper, which makes this false, so the work
        // is posted.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    ///////////////////////////////////////
    // private methods
    ///////////////////////////////////////

    private void doCheckAuth(Activity activity) {
        sdkComponentProvider.getNetflixSdk().checkUserAuth(activity);
    }

    private void doShowNetflixMenu(Activity activity, int tabIndex) {
        sdkComponentProvider.getNetflixSdk().showNetflixMenu(activity, tabIndex);
    }

    private void doHideNetflixMenu(Activity activity) {
        sdkComponentProvider.getNetflixSdk().hideNetflixMenu(activity);
    }

    private void doShowNetflixAccessButton(Activity activity) {
        sdkComponentProvider.getNetflixSdk().showNetflixAccessButton(activity);
    }

    private void doHideNetflixAccessButton(Activity activity) {
        sdkComponentProvider.getNetflixSdk().hideNetflixAccessButton(activity);
    }

    private void doSetLocale(String language, String country, String variant) {
        // The fully qualified name selects the SDK's own Locale type rather than java.util.Locale.
        // Its fields are copied one to one from the arguments.
        com.netflix.android.api.netflixsdk.Locale locale = new com.netflix.android.api.netflixsdk.Locale();
        locale.language = language;
        locale.country = country;
        locale.variant = variant;
        sdkComponentProvider.getNetflixSdk().setLocale(locale);
    }

    private void doOnPushToken(String token) {
        sdkComponentProvider.getNetflixMessaging().onPushToken(token);
    }

    private void doOnMessagingEvent(int eventType, String buffer) {
        MessagingEventType messagingEventType;
        // Only codes 0 to 5 are accepted, and each one maps to a single MessagingEventType. For
        // example, 3 becomes PushNotificationDismissed. Any other code throws
        // IllegalArgumentException before the SDK is called; when the call was posted, the
        // exception is thrown on the main thread, not in the caller.
        switch (eventType) {
            case 0:
                messagingEventType = MessagingEventType.PushNotificationReceived;
                break;
            case 1:
                messagingEventType = MessagingEventType.PushNotificationPresented;
                break;
            case 2:
                messagingEventType = MessagingEventType.PushNotificationAcknowledged;
                break;
            case 3:
                messagingEventType = MessagingEventType.PushNotificationDismissed;
                break;
            case 4:
                messagingEventType = MessagingEventType.PushNotificationIgnored;
                break;
            case 5:
                messagingEventType = MessagingEventType.LocalNotificationScheduled;
                break;
            default:
                throw new IllegalArgumentException("unsupported eventType=" + eventType);
        }
        Log.d(TAG, "doOnMessagingEvent eventType: %s, messagingEventType %s", eventType, messagingEventType);
        sdkComponentProvider.getNetflixMessaging().onMessagingEvent(messagingEventType, buffer);
    }

    private void doOnDeeplinkReceived(String deeplink, boolean isColdStart) {
        sdkComponentProvider.getNetflixMessaging().onDeeplinkReceived(deeplink, isColdStart);
    }

    private void doSendCLEvent(String category, String data) {
        sdkComponentProvider.getNetflixSdk().sendCLEvent(category, data);
    }


    /**
     * Every cloud save path reports through here. It logs the status and both payloads, then calls
     * the plugin callback with the status as an integer.
     */
    private void logAndSendResult(final CloudSaveCallback callback, CloudSaveStatus status, String local, String remote) {
        Log.d(TAG, "status: %s", status.name());
        Log.d(TAG, "local : %s", local);
        Log.d(TAG, "remote: %s", remote);

        callback.onResult(status.getValue(), local, remote);
    }



    private SdkContext getSdkContext() {
        // Returns this instance, so the event receiver shares this object's Gson.
        return this;
    }

    private String getConflictResolutionRemoteData(ConflictResolution conflictResolution) {
        // Returns null when there is no conflict resolution; otherwise the remote slot is cast to
        // ExtendedSlotInfo and returned as base64.
        return conflictResolution != null ? ((ExtendedSlotInfo) conflictResolution.remote).getBase64String() : null;
    }

    private String getConflictResolutionLocalData(ConflictResolution conflictResolution) {
        // Works the same as the remote variant, but reads the local slot.
        return conflictResolution != null ? ((ExtendedSlotInfo) conflictResolution.local).getBase64String() : null;
    }


    public String getNfgSdkVersion() {
        // Reads the SDK version from the provider, so it can be used only after construction has
        // finished.
        return sdkComponentProvider.getNetflixSdk().getSdkVersion();
    }

    // SdkContext functions

    @Override
    public Gson getGson() {
        // A single Gson instance is built in the constructor and returned on every call.
        return gson;
    }

}
