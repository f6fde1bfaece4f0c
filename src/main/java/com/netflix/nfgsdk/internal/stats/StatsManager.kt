/*
 * Queues app-submitted stats per profile, stores them through statsDb and sends them in batches on
 * a dedicated handler thread. Each outcome goes to statsCl and, for submitStatNow and
 * getAggregatedStat, also to a caller callback on the main thread. Stores run on a single-thread
 * executor, which then posts one sendStats per profile guid to the handler and replaces any
 * pending one; a newly available network posts the same send. Callbacks waiting on a send live in
 * queuedCallbacks and are resolved by finishSubmitStat, a per-call timeout, or
 * failAllQueuedCallbacks on logout or a profile switch. Until the platform init callback sets
 * userAgent, every request is reported with ERROR_PLATFORM_NOT_INITIALIZED.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Accepts incoming stat submission requests for asynchronous submission to the platform.
 * Writes each submitted stat to disk, from where it is sent to the platform either right away or
 * later when a network connection becomes available. Callbacks that are still queued when
 * [statsTimeoutMillis] elapses are invoked with an ERROR_TIMED_OUT result.
 */
class StatsManager private constructor(
    private val statsCl: com.netflix.nfgsdk.internal.stats.b.valueOf,
    private val netflixSdk: NoConnectionError,
    private val statsTimeoutMillis: Long = 30000L,
    private val getAggregatedStatValueProvider: (UserAgent) -> com.netflix.nfgsdk.internal.stats.a.valueOf
) :
    Stats,
    AuthFailureError.NetworkError {

    private val TAG = "nf_stats"

    /**
     * Built once from the application context; every read and write of stored stats in this class
     * goes through it, from the executor or the handler thread.
     */
    private val statsDb: com.netflix.nfgsdk.internal.stats.db.values =
        com.netflix.nfgsdk.internal.stats.db.values(netflixSdk.appContext.context)

    /**
     * Stays null until the platform init callback assigns it, and every public call reads
     * currentProfileGuid from it afresh, so while it is null requests end with
     * ERROR_PLATFORM_NOT_INITIALIZED.
     */
    var userAgent: UserAgent? = null
    /**
     * Assigned in registerUserStatusListener, and that same instance is the one added to
     * userAgent.
     */
    private lateinit var userStatusListener: UserStatusListener
    /**
     * Keyed by stat.NetworkError() and touched from caller threads, Timer threads, the handler
     * thread and listener callbacks, hence the concurrent map.
     */
    private val queuedCallbacks: ConcurrentHashMap<String, QueuedCallback> = ConcurrentHashMap()
    /**
     * A single thread, so stat writes and deletions run in submission order, and a write always
     * completes before the send it schedules.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Runs sendStats and fetchAggregatedStat one message at a time on the nf_StatsNetworkHandler
     * thread, so two sends never overlap.
     */
    private val handler: Handler

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    init {
        // If initialization fails, only a log line is written and userAgent stays null, so later
        // calls keep getting the not-initialized status.
        netflixSdk.platform.NetworkError(
            object : ParseError {
                override fun AuthFailureError(userAgent: UserAgent) {
                    this@StatsManager.userAgent = userAgent
                    com.netflix.mediaclient.b.valueOf.NetworkError(TAG, "onInitialized")
                    // userAgent is assigned first because registerUserStatusListener dereferences
                    // it with !!.
                    registerUserStatusListener(this@StatsManager)
                }

                override fun JSONException(status: Status) {
                    com.netflix.mediaclient.b.valueOf.AuthFailureError(TAG, "onInitializationFailed $status")
                }
            }
        )
        val handlerThread = HandlerThread("nf_StatsNetworkHandler")
        handlerThread.start()
        // The thread must be started before its looper is read, because getLooper returns null for
        // a thread that has not started.
        handler = com.netflix.nfgsdk.internal.stats.AuthFailureError(handlerThread.looper, this@StatsManager)

        val connectivityManager =
            netflixSdk.appContext.context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // The lateinit property declared above has no initializer, so this assignment is not
        // overwritten by the declaration.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                com.netflix.mediaclient.b.valueOf.NetworkError(TAG, "NetworkCallback onAvailable")
                // recheck connections
                val listenerUserAgent = userAgent ?: return
                // Only the current profile's stored stats are sent; those of other profiles wait
                // until that profile is current again.
                listenerUserAgent.currentProfileGuid?.let { scheduleSendStats(this@StatsManager, it) }
            }
        }
        // Transport types in one request are alternatives, so an internet-capable network over
        // either Wi-Fi or cellular triggers onAvailable.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Supplies the default 30000 ms timeout and a provider that constructs a new instance from the
     * given UserAgent on each fetchAggregatedStat call.
     */
    constructor(statsCl: com.netflix.nfgsdk.internal.stats.b.valueOf, netflixSdk: NoConnectionError) : this(
        statsCl,
        netflixSdk,
        30000L,
        { com.netflix.nfgsdk.internal.stats.a.valueOf(it) }
    )

    /**
     * Fire-and-forget path: the stat is logged to statsCl with false and stored on the executor,
     * and because no callback is queued, its send result reaches statsCl only.
     */
    override fun submitStat(statItem: StatItem) {
        val statName = statItem.name
        val value = statItem.value
        val profileGuid: String? = userAgent?.currentProfileGuid
        // With no profile selected, the stat is tagged with the literal string "null" so it can
        // still be logged, and it is then dropped without being stored.
        val stat = values.valueOf.valueOf(statItem, profileGuid ?: "null")
        statsCl.valueOf(stat, false)
        if (profileGuid == null) {
            logAndInvokeCallbacks(validateProfileStatus(null), stat, wasCallbackQueued = false)
            return
        }
        executor.submit { writeStatToDb(this, stat, profileGuid) }
    }

    /**
     * Same store-and-send path as submitStat, but the callback is queued under the stat key and
     * answered by whichever of finishSubmitStat, the timeout or failAllQueuedCallbacks reaches it
     * first.
     */
    override fun submitStatNow(statItem: StatItem, callback: Stats.SubmitStatCallback) {
        val statName = statItem.name
        val value = statItem.value
        val profileGuid: String? = userAgent?.currentProfileGuid
        val stat = values.valueOf.valueOf(statItem, profileGuid ?: "null")
        statsCl.valueOf(stat, true)
        if (profileGuid == null) {
            // The callback is answered at once with the init or profile error; nothing is queued
            // or stored.
            logAndInvokeCallbacks(validateProfileStatus(null), stat, wasCallbackQueued = true, callback)
            return
        }
        val requestUuid = stat.NetworkError()
        // Each call starts its own Timer thread for the timeout; it ends when the task runs or is
        // cancelled.
        val timer = Timer("callbackTimer")
        // On expiry the entry is looked up again, so a send that already resolved it finds nothing
        // and the callback is not answered twice. Example: with the default 30000 ms, a stat still
        // unsent after 30 s goes through finishSubmitStat with ERROR_TIMED_OUT.
        val callbackTimerTask = object : TimerTask() {
            override fun run() {
                com.netflix.mediaclient.b.valueOf.NetworkError(TAG, "Callback timer timed out")
                queuedCallbacks[requestUuid]?.let { queuedCallback ->
                    finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, queuedCallback.stat)
                }
                timer.cancel()
            }

            // Cancelling the task also cancels its Timer, so finishSubmitStat and
            // failAllQueuedCallbacks, which hold only the task, end the Timer thread as well.
            override fun cancel(): Boolean {
                timer.cancel()
                return super.cancel()
            }
        }
        timer.schedule(callbackTimerTask, statsTimeoutMillis)
        queuedCallbacks[stat.NetworkError()] = QueuedCallback(WeakReference(callback), stat, callbackTimerTask)
        executor.submit { writeStatToDbForCallback(this, stat, profileGuid) }
    }

    /**
     * Answers at once when no profile is selected. Otherwise it schedules a send of the profile's
     * stored stats ahead of the fetch, so the aggregate is read after pending submissions have
     * gone out, while a timeout races the fetch.
     */
    override fun getAggregatedStat(statName: String, callback: Stats.AggregatedStatCallback) {
        statsCl.NetworkError(statName)
        val profileGuid: String? = userAgent?.currentProfileGuid
        if (profileGuid == null) {
            val status = validateProfileStatus(profileGuid)
            val result = values.valueOf.JSONException(status)
            MainScope().launch { callback.onResult(result) }
            statsCl.valueOf(statName, status.name)
            return
        }

        val weakCallbackReference = WeakReference(callback)
        val timer = Timer()
        val timeoutTask = object : TimerTask() {
            override fun run() {
                val status = StatsStatus.ERROR_TIMED_OUT
                // Delivers ERROR_TIMED_OUT if the caller still holds the callback;
                // fetchAggregatedStat later sees cancel() return false and neither delivers nor
                // logs again.
                weakCallbackReference.get()?.let { launchCallback(this@StatsManager, it, values.valueOf.JSONException(status)) }
                statsCl.valueOf(statName, status.name)
            }
        }
        timer.schedule(timeoutTask, statsTimeoutMillis)

        try {
            val profileGuid = userAgent?.currentProfileGuid!!
            // postAtTime with uptime 0 sorts ahead of every message posted for a later time, such
            // as the fetch posted below, so the send runs first; removing by the same token keeps
            // one pending send per profile.
            handler.removeCallbacksAndMessages(profileGuid)
            handler.postAtTime({ sendStats(profileGuid, this@StatsManager) }, profileGuid, 0)
        } catch (e: Exception) {
        }

        // Runs on the same handler thread only after the send above has returned, since the
        // handler processes one message at a time.
        handler.post { fetchAggregatedStat(this, statName, weakCallbackReference, timer, timeoutTask) }
    }

    /**
     * Error hook called from sendStats for non-network failures and from fetchAggregatedStat when
     * the provider throws; each report goes to both sinks.
     */
    override fun values(errorStatus: StatsStatus, e: Exception) {
        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().JSONException(e)
        statsCl.values(errorStatus, e)
    }

    /**
     * When statsDb.NetworkError(stat) returns 0, this returns without touching queuedCallbacks.
     * Otherwise it removes the queued entry, stops its timer and reports the result, passing the
     * callback only if the caller still holds it.
     */
    private fun finishSubmitStat(
        status: StatsStatus,
        stat: Stat,
        aggregatedStatResult: AggregatedStat? = null
    ) {
        if (statsDb.NetworkError(stat) == 0) {
            return
        }
        val queuedCallback = queuedCallbacks.remove(stat.NetworkError())
        queuedCallback?.timerTask?.cancel()
        val wasCallbackQueued = queuedCallback != null
        val callback = queuedCallback?.callback?.get()
        logAndInvokeCallbacks(status, stat, wasCallbackQueued, callback, aggregatedStatResult)
    }

    /**
     * The callback, when present, runs on the main thread through MainScope, while statsCl is told
     * about every stat, with or without a callback.
     */
    private fun logAndInvokeCallbacks(
        status: StatsStatus,
        stat: Stat,
        wasCallbackQueued: Boolean,
        callback: Stats.SubmitStatCallback? = null,
        aggregatedStatResult: AggregatedStat? = null
    ) {
        if (callback != null) {
            val result = values.valueOf.AuthFailureError(status, stat, aggregatedStatResult)
            MainScope().launch {
                com.netflix.mediaclient.b.valueOf.NetworkError(
                    TAG,
                    "Callback result for statItem(${result.submittedStat.name}, ${result.submittedStat.value}) is ${result.status.name}"
                )
                callback.onResult(result)
            }
        }
        statsCl.AuthFailureError(stat, status.name, wasCallbackQueued)
    }

    /**
     * Checks in order: no userAgent, no selected profile, then a mismatch with
     * expectedProfileGuid. Example: current P2 and expected P1 give
     * ERROR_INTERRUPTED_BY_PROFILE_SWITCH; a null expected guid skips the comparison, so any
     * selected profile gives OK.
     */
    private fun validateProfileStatus(expectedProfileGuid: String?): StatsStatus {
        val defaultStatus: StatsStatus
        if (userAgent == null) {
            defaultStatus = StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent!!.currentProfileGuid == null) {
            defaultStatus = StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else if (expectedProfileGuid != null &&
            userAgent!!.currentProfileGuid != expectedProfileGuid
        ) {
            defaultStatus = StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else {
            defaultStatus = StatsStatus.OK
        }
        return defaultStatus
    }

    /**
     * Holds the caller's callback weakly, so a caller that drops it is not kept alive and its
     * result is only logged.
     */
    private data class QueuedCallback(
        val callback: WeakReference<Stats.SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask
    )

    companion object {
        /**
         * Runs on the handler thread and sends batches for one profile until the store returns an
         * empty batch or the profile stops being current; response entries are matched to batch
         * entries by index.
         */
        private fun sendStats(
            activeProfileGuid: String,
            statsManager: StatsManager
        ) {
            statsManager.userAgent?.currentProfileGuid
            var sendStatsBatch = statsManager.statsDb.AuthFailureError(activeProfileGuid)
            while (statsManager.userAgent?.currentProfileGuid == activeProfileGuid && sendStatsBatch.isNotEmpty()) {
                try {
                    val response = com.netflix.nfgsdk.internal.stats.a.values.AuthFailureError
                        .valueOf(statsManager.userAgent!!, sendStatsBatch).AuthFailureError()
                    for (i in response.indices) {
                        // Each stat carries the profile it was taken under, so a profile switch
                        // during the request replaces the server status with the switch or
                        // selection error.
                        val confirmProfileStatus = statsManager.validateProfileStatus(sendStatsBatch[i].JSONException())
                        if (confirmProfileStatus != StatsStatus.OK) {
                            // we had selected a different user while sending the stats.
                            response[i].status = confirmProfileStatus
                        }
                        statsManager.finishSubmitStat(response[i].status, sendStatsBatch[i], response[i].aggregatedStat)
                    }
                } catch (e: Exception) {
                    val defaultFailedStatus = if (e is StatsException) {
                        e.JSONException()
                    } else {
                        StatsStatus.ERROR_INTERNAL
                    }

                    // Iterate over every failed stat and delete or keep it, based on the failure.
                    // Stats that failed on the network stay in the db.
                    for (stat in sendStatsBatch) {
                        // Example: three stats fail with ERROR_NETWORK and one of them has a
                        // queued callback; that one is answered with ERROR_NETWORK, and the other
                        // two are left untouched for the next trigger.
                        if (statsManager.queuedCallbacks[stat.NetworkError()] != null) {
                            statsManager.finishSubmitStat(defaultFailedStatus, stat)
                        } else if (defaultFailedStatus == StatsStatus.ERROR_UNAVAILABLE &&
                            values.valueOf.AuthFailureError(stat)
                        ) {
                            // this stat will be retried
                            statsManager.statsDb.valueOf(stat)
                        } else if (defaultFailedStatus != StatsStatus.ERROR_NETWORK) {
                            // stat will be discarded and not retried
                            statsManager.finishSubmitStat(defaultFailedStatus, stat)
                        }
                    }

                    // Network failures are not reported as errors. Any failure ends this send,
                    // leaving remaining batches for the next trigger.
                    if (defaultFailedStatus != StatsStatus.ERROR_NETWORK) {
                        statsManager.values(defaultFailedStatus, e)
                    }
                    return
                }

                // Fetched again after every successful round, so stats stored in the meantime go
                // out in the same run.
                sendStatsBatch = statsManager.statsDb.AuthFailureError(activeProfileGuid)
            }
        }

        /**
         * Runs on the executor, so deletions are ordered after any pending writes.
         */
        private fun deleteStats(
            statsToDelete: List<Stat>,
            statsManager: StatsManager
        ) {
            for (statToDelete in statsToDelete) {
                statsManager.statsDb.NetworkError(statToDelete)
            }
        }

        /**
         * Example: with in-use guids {A, B} and stored guids {A, C}, C's entries are collected,
         * removed in a single statsDb call, then each is reported to statsCl as
         * ERROR_USER_PROFILE_NOT_SELECTED without a callback.
         */
        private fun deleteStatsNotIn(
            statsManager: StatsManager,
            inUseProfileGuids: Set<String>
        ) {
            val orphanedEntryProfileGuids = statsManager.statsDb.AuthFailureError()
            val orphanedStats: MutableList<Stat> = java.util.ArrayList()
            for (profileGuid in orphanedEntryProfileGuids) {
                if (!inUseProfileGuids.contains(profileGuid)) {
                    val orphanedEntries = statsManager.statsDb.JSONException(profileGuid)
                    orphanedStats.addAll(orphanedEntries)
                }
            }
            if (orphanedStats.isNotEmpty()) {
                statsManager.statsDb.NetworkError(orphanedStats)
            }
            for (orphaned in orphanedStats) {
                statsManager.statsCl.AuthFailureError(orphaned, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name, false)
            }
        }

        /**
         * Runs on the executor; the stat is stored before the send is posted, so the send it
         * triggers can include it.
         */
        private fun writeStatToDb(statsManager: StatsManager, stat: Stat, profileGuid: String) {
            statsManager.statsDb.JSONException(stat)
            // replace any pending send for this profile with a new one
            statsManager.handler.removeCallbacksAndMessages(profileGuid)
            statsManager.handler.postAtTime({ sendStats(profileGuid, statsManager) }, profileGuid, 0)
        }

        /**
         * Used by submitStatNow; the queued callback for this stat is answered later from
         * sendStats through finishSubmitStat, or by its timeout.
         */
        private fun writeStatToDbForCallback(statsManager: StatsManager, stat: Stat, profileGuid: String) {
            statsManager.statsDb.JSONException(stat)
            // replace any pending send for this profile with a new one
            statsManager.handler.removeCallbacksAndMessages(profileGuid)
            statsManager.handler.postAtTime({ sendStats(profileGuid, statsManager) }, profileGuid, 0)
        }

        /**
         * The same replace-then-post step as the write paths, used when a network becomes
         * available.
         */
        private fun scheduleSendStats(statsManager: StatsManager, activeProfileGuid: String) {
            statsManager.handler.removeCallbacksAndMessages(activeProfileGuid)
            statsManager.handler.postAtTime({ sendStats(activeProfileGuid, statsManager) }, activeProfileGuid, 0)
        }

        /**
         * Profiles are read on the calling thread and the pruning runs on the executor; without a
         * userAgent or a profile list, nothing is pruned.
         */
        private fun deleteStatsForOtherProfiles(statsManager: StatsManager) {
            val allProfileGuids = statsManager.userAgent?.allProfiles ?: return
            val profileGuids: MutableSet<String> = LinkedHashSet()
            for (profile in allProfileGuids) {
                profileGuids.add(profile.profileGuid)
            }
            statsManager.executor.submit { deleteStatsNotIn(statsManager, profileGuids) }
        }

        /**
         * Callbacks are answered here directly rather than through finishSubmitStat, so the
         * statsDb check is skipped; the map is then emptied and the stats are deleted on the
         * executor.
         */
        private fun failAllQueuedCallbacks(statsManager: StatsManager, statsStatus: StatsStatus) {
            val stats: MutableList<Stat> = java.util.ArrayList()
            for (queuedCallback in statsManager.queuedCallbacks.values) {
                val stat: Stat = queuedCallback.stat
                queuedCallback.timerTask.cancel()
                statsManager.logAndInvokeCallbacks(statsStatus, stat, wasCallbackQueued = true, queuedCallback.callback.get())

                stats.add(stat)
            }
            statsManager.queuedCallbacks.clear()
            statsManager.executor.submit { deleteStats(stats, statsManager) }
        }

        /**
         * MainScope dispatches on the main thread, so aggregate callbacks run there.
         */
        private fun launchCallback(statsManager: StatsManager, callback: Stats.AggregatedStatCallback, result: Stats.AggregatedStatResult) {
            MainScope().launch {
                callback.onResult(result)
            }
        }

        /**
         * Called only from the init success callback, after userAgent is set, which the !! below
         * relies on.
         */
        private fun registerUserStatusListener(statsManager: StatsManager) {
            statsManager.userStatusListener = object : UserStatusListener {
                override fun onLogin() {
                    com.netflix.mediaclient.b.valueOf.NetworkError(statsManager.TAG, "onLogin")
                    // clear out stats of profiles that don't exist anymore
                    deleteStatsForOtherProfiles(statsManager)
                }

                override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                    com.netflix.mediaclient.b.valueOf.NetworkError(statsManager.TAG, "onLogout")
                    failAllQueuedCallbacks(statsManager, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
                }

                override fun onProfileChange(success: Boolean) {
                    com.netflix.mediaclient.b.valueOf.NetworkError(statsManager.TAG, "onProfileChange $success")
                    // A failed switch leaves the old profile current, so queued callbacks still
                    // match it and are kept.
                    if (success) {
                        failAllQueuedCallbacks(statsManager, StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
                    }
                }
            }
            statsManager.userAgent!!.addListener(statsManager.userStatusListener)
        }

        /**
         * Runs on the handler thread. The provider is built per call from the current userAgent,
         * and any exception becomes an ERROR_UNKNOWN result that is also reported.
         */
        private fun fetchAggregatedStat(
            statsManager: StatsManager,
            statName: String,
            weakCallbackReference: WeakReference<Stats.AggregatedStatCallback>,
            timer: Timer,
            timeoutTask: TimerTask
        ) {
            var result: Stats.AggregatedStatResult
            try {
                result = statsManager.getAggregatedStatValueProvider(statsManager.userAgent!!).valueOf(statName)
            } catch (e: Exception) {
                val status = StatsStatus.ERROR_UNKNOWN
                statsManager.values(status, e)
                result = values.valueOf.JSONException(status)
            }
            // The result is delivered and reported only when the timeout has not run yet; a timeout
            // that ran first has already answered the callback.
            if (timeoutTask.cancel()) {
                weakCallbackReference.get()?.let { callback -> MainScope().launch { callback.onResult(result) } }
                statsManager.statsCl.valueOf(statName, result.status.name)
            }
            // Clearing the reference and cancelling the Timer end its thread, whichever side won
            // the race.
            weakCallbackReference.clear()
            timer.cancel()
        }
    }
}
