/*
 * Obtains a reCAPTCHA token for a "login" action and reports the outcome, a token or an error
 * status, to a callback on the main thread. execute() first checks the activity and Google Play
 * services. It then fetches the login configuration for the site key and timeout, arms a timeout
 * on the main handler, initializes a reCAPTCHA client and executes it with the resulting handle.
 * Success, failure and timeout paths each clear responseCallback before posting, so the caller
 * hears at most one response. The handler observes the activity lifecycle so that the handle is
 * closed when the activity is destroyed.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.ThreadUtils

/**
 * caller only seeds responseCallback; every delivery reads responseCallback, which is nulled after
 * the first response.
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback) : LifecycleObserver {

    /**
     * Set once init succeeds, so that onDestroy can close it.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * Kept so that both the success path and the error path can cancel the pending timeout before
     * delivering.
     */
    private var timeoutRunnable: TimeoutRunnable? = null
    private var responseCallback: RecaptchaManager.RecaptchaResponseCallback? = caller

    init {
        // Registering here makes onDestroy run when the activity reaches ON_DESTROY, without the
        // caller wiring it up.
        activity.lifecycle.addObserver(this)
    }

    fun execute() {
        val gpsStatusCode = canDoRecaptcha(activity)
        // When JSONException() is true for the returned code, that code is reported at once; -1 is
        // the duration on every path that fails before any timing starts.
        if (gpsStatusCode.JSONException()) {
            sendError(Request(gpsStatusCode), -1)
            return
        }
        // The user agent comes from the platform; if the platform or the agent is missing, the
        // request fails with NGP_PLATFORM_NOT_CREATED.
        val userAgent = NetflixPlatformProvider.netflixPlatform?.valueOf()?.NetworkError(UserAgent::class.java)
        if (userAgent == null) {
            sendError(Request(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
            return
        }
        userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationResponse) {
                // The configuration arrives asynchronously, so the activity may have finished in
                // the meantime, and reCAPTCHA is not started against it.
                if (activity.isFinishing || activity.isDestroyed) {
                    sendError(Request(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                    return
                }
                val recaptchaConfiguration = response.valueOf.data
                    .acquisitionLoginConfiguration
                    .recaptchaConfiguration
                val siteKey = recaptchaConfiguration?.siteKey
                // start is captured before init, so the reported duration covers both init and
                // execute.
                val start = System.currentTimeMillis()
                // Configured timeout is clamped to 1..3 seconds; 3 seconds without a configuration
                val timeout = recaptchaConfiguration?.timeoutMs
                    ?.coerceIn(1000, 3000)
                    ?: 3000

                if (siteKey == null) {
                    sendError(Request(StatusCode.NGP_NO_SITE_KEY), -1)
                    return
                }

                // Example: a timeoutMs of 5000 clamps to 3000 and a timeoutMs of 500 clamps to
                // 1000.
                val runnable = TimeoutRunnable(timeout)
                timeoutRunnable = runnable
                // The timeout is armed before init, so a hanging init or execute still ends in
                // NGP_GPS_TIME_OUT.
                ThreadUtils.mainHandler.postDelayed(runnable, timeout.toLong())
                "calling init $siteKey".also {  }

                // Init and execute are chained Play services tasks: a successful init continues in
                // onRecaptchaHandle, and a failed init ends in NGP_GPS_INIT_ERROR.
                Recaptcha.getClient(activity)
                    .init(siteKey)
                    .addOnSuccessListener { recaptchaHandle -> onRecaptchaHandle(this@RecaptchaRequestHandler, start, recaptchaHandle) }
                    .addOnFailureListener { e -> onInitFailure(this@RecaptchaRequestHandler, e) }
            }

            // Configuration failures are forwarded with their own status.
            override fun onLoginConfigFail(res: Status) {
                sendError(res, -1)
            }
        })
    }

    private fun onRecaptchaHandle(
        recaptchaRequestHandler: RecaptchaRequestHandler,
        start: Long,
        handle: RecaptchaHandle
    ) {
        // The handle is stored before execute so that onDestroy can close it even if execute later
        // fails.
        recaptchaRequestHandler.recaptchaHandle = handle
        Recaptcha.getClient(recaptchaRequestHandler.activity)
            .execute(handle, RecaptchaAction("login"))
            .addOnSuccessListener { executeResultData ->
                onRecaptchaSuccess(recaptchaRequestHandler, start, executeResultData)
            }
            .addOnFailureListener { exception ->
                onRecaptchaFailure(start, recaptchaRequestHandler, exception)
            }
    }

    private fun onRecaptchaSuccess(
        recaptchaRequestHandler: RecaptchaRequestHandler,
        start: Long,
        executeResultData: RecaptchaResultData
    ) {
        // The timeout is removed first. If it already fired, responseCallback is null and this
        // success is silently dropped.
        recaptchaRequestHandler.timeoutRunnable?.let { timeoutRunnable -> ThreadUtils.mainHandler.removeCallbacks(timeoutRunnable) }
        // Example: a start of 1000 and a current time of 2350 report 1350 ms.
        val diff = System.currentTimeMillis() - start
        val token = executeResultData.tokenResult
        // A success carries the token and a null message; errors carry no token and a message
        // instead.
        val response = RecaptchaManager.RecaptchaResponse(token, null, diff.toInt(), AuthFailureError.values)
        val currentResponseCallback = recaptchaRequestHandler.responseCallback
        // Swapping the callback out before posting keeps delivery single even if a timeout or
        // failure runs later.
        recaptchaRequestHandler.responseCallback = null
        ThreadUtils.mainHandler.post { deliverSuccess(currentResponseCallback, response) }
    }

    private fun onRecaptchaFailure(
        start: Long,
        recaptchaRequestHandler: RecaptchaRequestHandler,
        exception: Exception
    ) {
        // Execute failures report the time elapsed since start, unlike init failures, which report
        // -1.
        val diff = System.currentTimeMillis() - start
        recaptchaRequestHandler.sendError(
            Request(StatusCode.NGP_GPS_EXECUTE_ERROR),
            diff.toInt()
        )
    }

    private fun onInitFailure(recaptchaRequestHandler: RecaptchaRequestHandler, exception: Exception) {
        recaptchaRequestHandler.sendError(
                Request(StatusCode.NGP_GPS_INIT_ERROR),
                -1
        )

    }



    private fun deliverSuccess(callback: RecaptchaManager.RecaptchaResponseCallback?, response: RecaptchaManager.RecaptchaResponse) {
        // A null callback means a response was already delivered, so nothing happens.
        callback?.let { callback -> callback.onRecaptchaResponse(response) }
    }

    /**
     * Inner class, so run() reaches this handler's sendError. The reported duration is the
     * configured timeout, not a measured time.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            sendError(Request(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }

    /**
     * Shared error path: it cancels any pending timeout and builds a response with no token and a
     * message from status.values(). It then logs an identity ErrorOccurred event and delivers once
     * on the main thread.
     */
    private fun sendError(status: Status, duration: Int) {
        timeoutRunnable?.let { timeoutRunnable -> ThreadUtils.mainHandler.removeCallbacks(timeoutRunnable) }
        val response = RecaptchaManager.RecaptchaResponse(null, status.values().NetworkError().toString(), duration, status)
        Logger.logEvent(
                ErrorOccurred(
                        ErrorType.identity,
                        com.netflix.cl.model.game.Error(
                                status.values().name,
                                status.values().NetworkError()
                                        .toString(),
                                null,
                                null
                        )
                )
        )
        val currentResponseCallback = responseCallback
        responseCallback = null
        // Delivery is posted rather than called, so the callback always runs on the main thread,
        // even when the error arose in a Play services listener.
        ThreadUtils.mainHandler.post { deliverError(currentResponseCallback, response) }
    }

    private fun deliverError(callback: RecaptchaManager.RecaptchaResponseCallback?, response: RecaptchaManager.RecaptchaResponse) {
        // A null callback means an earlier response already went out.
        callback?.let { callback -> callback.onRecaptchaResponse(response) }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        "close $recaptchaHandle".also {  }
        // Only a handle from a successful init is closed; if init never completed, there is
        // nothing to release.
        recaptchaHandle?.let { recaptchaHandle -> Recaptcha.getClient(
                activity
        ).close(recaptchaHandle) }
    }

    companion object {
        private const val TAG = "nf_recaptcha"
        /**
         * Lowest Google Play services version code accepted for reCAPTCHA.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        /**
         * The checks run in order and the first failure wins: the activity is still alive, the
         * Play services package exists, its version is at least MIN_RECAPTCHA_V3_VERSION, and then
         * GoogleApiAvailability. Example: version code 20200524 returns NGP_GPS_OLD_VERSION before
         * availability is queried.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.NGP_ACTIVITY_FINISHED
            }
            try {
                // An absent package throws NameNotFoundException, which is caught below; a null
                // package manager also maps to not installed.
                val packageInfo = activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
                            ?: return StatusCode.NGP_GPS_NOT_INSTALLED

                com.netflix.mediaclient.b.valueOf.values(
                        TAG,
                        "GPS packageInfo found=%d needed=%d",
                        PackageInfoCompat.getLongVersionCode(packageInfo),
                        MIN_RECAPTCHA_V3_VERSION
                )
                if (PackageInfoCompat.getLongVersionCode(packageInfo) < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.NGP_GPS_OLD_VERSION
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            val result: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
            // Only SUCCESS yields OK; SERVICE_UPDATING has its own code, and every other result
            // becomes NGP_GPS_INELIGIBLE_OTHER.
            return when (result) {
                ConnectionResult.SUCCESS -> {
                    StatusCode.OK
                }
                ConnectionResult.SERVICE_UPDATING -> {
                    StatusCode.NGP_GPS_UPDATING
                }
                else -> {
                    StatusCode.NGP_GPS_INELIGIBLE_OTHER
                }
            }
        }
    }
}
