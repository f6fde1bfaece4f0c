/*
 * Implements the Leaderboards API by checking each request, running the matching fetcher on a
 * background coroutine scope, and handing the outcome to the caller's callback on the main thread.
 * The platform supplies a UserAgent once it has initialized; until then, a request with a
 * non-blank name reports ERROR_PLATFORM_NOT_INITIALIZED. Every public method takes the same path:
 * log the request, validate the name and profile, capture the current profile GUID, run the
 * fetcher, and turn any failure into a status with statusOf, classifyError or checkProfile. Logout
 * cancels the shared scope with a marker message, and login replaces it with a fresh one.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.valueOf as NfLog
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import com.netflix.nfgsdk.internal.leaderboard.a.EventLogger as LeaderboardCl
import com.netflix.nfgsdk.internal.leaderboard.d.FirstPageFetcher as AroundPlayerFetcher
import com.netflix.nfgsdk.internal.leaderboard.d.NetworkError as CurrentPlayerFetcher
import com.netflix.nfgsdk.internal.leaderboard.d.AuthFailureError as ErrorMapping
import com.netflix.nfgsdk.internal.leaderboard.d.JSONException as InfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.d.PagedFetcher as MoreEntriesFetcher
import com.netflix.nfgsdk.internal.leaderboard.d.LeaderboardEntriesFetcher as TopEntriesFetcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NetworkError
constructor(private val leaderboardCl: LeaderboardCl,
        private val netflixSdk: NoConnectionError) : Leaderboards {
    // Shared by all requests. Because of the SupervisorJob, one failing request does not cancel
    // its siblings. It is a var because onLogin replaces it: once a scope has been cancelled, new
    // launches in it are cancelled as well.
    var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // On success the callback stores the UserAgent before registering the user listener,
        // because registerUserListener reads the lateinit field. On failure it only logs, so
        // userAgent stays uninitialized and checkStatus keeps rejecting requests.
        netflixSdk.platform.NetworkError(object : ParseError {
            override fun AuthFailureError(userAgent: UserAgent) {
                this@NetworkError.userAgent = userAgent
                NfLog.NetworkError("nf_leaderboard", "onInitialized")
                registerUserListener()
            }

            override fun JSONException(status: Status) {
                NfLog.AuthFailureError("nf_leaderboard", "onInitializationFailed $status")
            }
        })
    }

    private fun registerUserListener() {
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() {
                // The scope cancelled by onLogout cannot run new work, so a fresh scope is needed
                // for requests made after the next login.
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            }

            // Cancels every running request; handlers recognise the message and report no selected profile.
            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                scope.cancel(CancellationException(USER_SIGNED_OUT))
            }

            // The scope is left alone on a profile change; instead, requests detect a switch by
            // comparing the GUID they captured at start with the current one.
            override fun onProfileChange(success: Boolean) {

            }
        })
    }

    override fun getLeaderboardInfo(leaderboardName: String,
                                    callback: LeaderboardInfoCallback) {
        val serviceName = LeaderboardService.fetchInfo
        leaderboardCl.logRequest(serviceName, leaderboardName)
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
            reportInfo(serviceName, callback, leaderboardName, status, null)
            return
        }
        // The non-null assertion holds because checkStatus only returns OK when currentProfileGuid
        // is non-null. The value is captured now so that a later failure can tell whether the
        // profile changed while the fetch ran.
        val profile = userAgent.currentProfileGuid!!
        // Receives only throwables that the try block below does not catch, for example
        // non-Exception Errors or anything thrown while the catch branch itself reports.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorStatus = classifyError(profile, userAgent.currentProfileGuid, throwable)
            logHandled(errorStatus, "$serviceName $leaderboardName", throwable)
            reportInfo(serviceName, callback, leaderboardName, errorStatus, null)
        }
        scope.launch(exceptionHandler) {
            try {
                // The fetcher's result carries its own status, which is passed through unchanged
                // together with the info, which may be absent.
                val result = InfoFetcher(leaderboardName, userAgent).fetch()
                reportInfo(serviceName, callback, leaderboardName, result.status, result.info)
            } catch (e: Exception) {
                val errorStatus = statusOf(profile, e)
                logHandled(errorStatus, "$serviceName $leaderboardName", e)
                reportInfo(serviceName, callback, leaderboardName, errorStatus, null)
            }
        }
    }

    // Records the status name for every outcome, OK included, before delivering. A new MainScope
    // is created for each call, so the callback runs on the main dispatcher instead of the IO
    // thread that produced the result.
    private fun reportInfo(service: LeaderboardService,
                           callback: LeaderboardInfoCallback,
                           leaderboardName: String,
                           status: LeaderboardStatus,
                           info: LeaderboardInfo?) {
        leaderboardCl.logFailure(service, leaderboardName, status.name)
        MainScope().launch {
            val result = LeaderboardInfoResult()
            result.status = status
            result.info = info
            callback.onResult(result)
        }
    }

    // Follows the same path as getLeaderboardInfo, but maxEntries goes to the fetcher unchanged
    // and the result is a page rather than info.
    override fun getTopEntries(leaderboardName: String,
                               maxEntries: Int,
                               entriesCallback: LeaderboardEntriesCallback) {
        val serviceName = LeaderboardService.fetchTop
        leaderboardCl.logRequest(serviceName, leaderboardName)
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
            reportEntries(serviceName, leaderboardName, entriesCallback, status, null)
            return
        }
        val initialProfile = userAgent.currentProfileGuid!!
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorStatus = classifyError(initialProfile, userAgent.currentProfileGuid, throwable)
            logHandled(errorStatus, "$serviceName $leaderboardName", throwable)
            reportEntries(serviceName, leaderboardName, entriesCallback, errorStatus, null)
        }
        scope.launch(exceptionHandler) {
            try {
                val result = TopEntriesFetcher(leaderboardName, maxEntries, userAgent)
                        .fetch()
                reportEntries(serviceName, leaderboardName, entriesCallback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = statusOf(initialProfile, e)
                logHandled(errorStatus, "$serviceName $leaderboardName", e)
                reportEntries(serviceName, leaderboardName, entriesCallback, errorStatus, null)
            }
        }
    }

    // Same pattern as reportInfo: the status name is logged for every outcome, then a
    // LeaderboardEntriesResult is delivered on the main dispatcher.
    private fun reportEntries(service: LeaderboardService,
                              leaderboardName: String,
                              callback: LeaderboardEntriesCallback,
                              status: LeaderboardStatus,
                              page: LeaderboardPage?) {
        leaderboardCl.logFailure(service, leaderboardName, status.name)
        MainScope().launch {
            val result = LeaderboardEntriesResult()
            result.status = status
            result.page = page
            callback.onResult(result)
        }
    }

    // The cursor and direction come from an earlier page and go straight to the fetcher. Unlike
    // getLeaderboardInfo and getTopEntries, its exception handler also passes the status through
    // checkProfile.
    override fun getMoreEntries(leaderboardName: String,
                                cursor: String,
                                maxEntries: Int,
                                direction: FetchDirection,
                                entriesCallback: LeaderboardEntriesCallback) {
        val serviceName = LeaderboardService.fetchMore
        leaderboardCl.logRequest(serviceName, leaderboardName)
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
            reportEntries(serviceName, leaderboardName, entriesCallback, status, null)
            return
        }
        val initialProfile = userAgent.currentProfileGuid!!
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorStatus = classifyError(initialProfile, userAgent.currentProfileGuid, throwable)
            logHandled(errorStatus, "$serviceName $leaderboardName", throwable)
            reportEntries(serviceName, leaderboardName, entriesCallback, checkProfile(initialProfile, errorStatus), null)
        }
        scope.launch(exceptionHandler) {
            try {
                val fetcher = MoreEntriesFetcher(leaderboardName, cursor, maxEntries, direction,
                        userAgent)
                val result = fetcher.fetch()
                reportEntries(serviceName, leaderboardName, entriesCallback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = statusOf(initialProfile, e)
                logHandled(errorStatus, "$serviceName $leaderboardName", e)
                reportEntries(serviceName, leaderboardName, entriesCallback, errorStatus, null)
            }
        }
    }

    // Returns a single entry, so delivery goes through reportEntry rather than reportEntries;
    // otherwise the flow matches the other requests.
    override fun getCurrentPlayerEntry(leaderboardName: String,
                                       entryCallback: LeaderboardEntryCallback) {
        val serviceName = LeaderboardService.fetchUser
        leaderboardCl.logRequest(serviceName, leaderboardName)
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
            reportEntry(serviceName, leaderboardName, entryCallback, status, null)
            return
        }
        val initialProfile = userAgent.currentProfileGuid!!
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorStatus = classifyError(initialProfile, userAgent.currentProfileGuid, throwable)
            logHandled(errorStatus, "$serviceName $leaderboardName", throwable)
            reportEntry(serviceName, leaderboardName, entryCallback, checkProfile(initialProfile, errorStatus), null)
        }
        scope.launch(exceptionHandler) {
            try {
                val fetcher = CurrentPlayerFetcher(leaderboardName, userAgent)
                val result = fetcher.fetch()
                reportEntry(serviceName, leaderboardName, entryCallback, result.status, result.leaderboardEntry)
            } catch (e: Exception) {
                val errorStatus = statusOf(initialProfile, e)
                logHandled(errorStatus, "$serviceName $leaderboardName", e)
                reportEntry(serviceName, leaderboardName, entryCallback, errorStatus, null)
            }
        }
    }

    // Wraps a single entry in a LeaderboardEntryResult. As in the other report methods, the status
    // is logged first and the callback runs on the main dispatcher.
    private fun reportEntry(service: LeaderboardService,
                            leaderboardName: String,
                            callback: LeaderboardEntryCallback,
                            status: LeaderboardStatus,
                            entry: LeaderboardEntry?) {
        leaderboardCl.logFailure(service, leaderboardName, status.name)
        MainScope().launch {
            val result = LeaderboardEntryResult()
            result.status = status
            result.leaderboardEntry = entry
            callback.onResult(result)
        }
    }

    // The flow matches getTopEntries, except that the fetcher picks entries near the current
    // player and the handler applies checkProfile.
    override fun getEntriesAroundCurrentPlayer(leaderboardName: String,
                                               maxEntries: Int,
                                               callback: LeaderboardEntriesCallback) {
        val serviceName = LeaderboardService.fetchAroundUser
        leaderboardCl.logRequest(serviceName, leaderboardName)
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
            reportEntries(serviceName, leaderboardName, callback, status, null)
            return
        }
        val initialProfile = userAgent.currentProfileGuid!!
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorStatus = classifyError(initialProfile, userAgent.currentProfileGuid, throwable)
            logHandled(errorStatus, "$serviceName $leaderboardName", throwable)
            reportEntries(serviceName, leaderboardName, callback, checkProfile(initialProfile, errorStatus), null)
        }
        scope.launch(exceptionHandler) {
            try {
                val fetcher = AroundPlayerFetcher(leaderboardName, maxEntries, userAgent)
                val result = fetcher.fetch()
                reportEntries(serviceName, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = statusOf(initialProfile, e)
                logHandled(errorStatus, "$serviceName $leaderboardName", e)
                reportEntries(serviceName, leaderboardName, callback, errorStatus, null)
            }
        }
    }

    // The name is checked before platform state, so a blank name reports ERROR_VALIDATION even
    // before initialization. isInitialized guards the lateinit read, which would otherwise throw.
    // Example: "weekly" before init gives ERROR_PLATFORM_NOT_INITIALIZED; after init with no
    // profile selected it gives ERROR_USER_PROFILE_NOT_SELECTED.
    private fun checkStatus(leaderboardName: String): LeaderboardStatus {
        if (StringUtils.isBlank(leaderboardName)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        if (::userAgent.isInitialized) {
            if (userAgent.currentProfileGuid == null)
                return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
            else
                return LeaderboardStatus.OK
        }
        return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
    }

    // The order of checks decides the result. Example: initial "A", final null, message
    // USER_SIGNED_OUT gives ERROR_USER_PROFILE_NOT_SELECTED, even though the GUIDs differ. Initial
    // "A" and final "B" with any other throwable gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
    // Initial "A" and final "A" gives ERROR_INTERNAL.
    private fun classifyError(initialProfile: String?,
                              finalProfile: String?,
                              throwable: Throwable): LeaderboardStatus {
        // Matches on the exact message text, so a cancellation carrying any other message falls
        // through to the GUID comparison.
        if (throwable is CancellationException && throwable.message == USER_SIGNED_OUT) {
            return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else if (!StringUtils.equalsNullSafe(initialProfile, finalProfile)) {
            return LeaderboardStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else {
            return LeaderboardStatus.ERROR_INTERNAL
        }
    }

    // A sign-out's cancellation is classified like the exception handler's throwables; any other
    // exception is mapped by ErrorMapping.
    private fun statusOf(initialProfile: String, e: Exception): LeaderboardStatus =
        if (e is CancellationException) classifyError(initialProfile, userAgent.currentProfileGuid, e)
        else ErrorMapping.errorMapper.toStatus(e)

    // A profile switch while the request was running overrides the given status.
    private fun checkProfile(profile: String, status: LeaderboardStatus): LeaderboardStatus {
        // String.equals with a null argument returns false. Example: a request started under "A"
        // keeps its status if the current GUID is "A", but is reported as interrupted if it is now
        // "B" or null.
        if (profile.equals(userAgent.currentProfileGuid)) {
            return status
        } else {
            return LeaderboardStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        }
    }

    // Sign-out cancellations are expected and are not reported. Any other throwable is wrapped in
    // a LeaderboardException labelled with the service and leaderboard name, sent to the SDK's
    // handled-exception log, and passed to the event logger along with its status.
    private fun logHandled(status: LeaderboardStatus,
                           location: String,
                           throwable: Throwable) {
        if (!(throwable is CancellationException && throwable.message == USER_SIGNED_OUT)) {
            val handledThrowable = LeaderboardException(location, throwable)
            netflixSdk.logHandledException(handledThrowable)
            leaderboardCl.notifyFailure(status, handledThrowable)
        }
    }

    // Set only by the platform's initialization callback. Every request reads it only after
    // checkStatus has confirmed, through isInitialized, that it has been assigned.
    lateinit var userAgent: UserAgent
    companion object {
        /**
         * Carried by the cancellation that onLogout issues. classifyError and logHandled compare
         * messages against it to tell a sign-out apart from other cancellations.
         */
        private const val USER_SIGNED_OUT = "user signed out"
    }
}
