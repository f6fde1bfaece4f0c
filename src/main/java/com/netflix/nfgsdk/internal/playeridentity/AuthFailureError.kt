/*
 * Implements NetflixPlayerIdentity on top of a UserAgent that arrives later, through a listener
 * registered at construction. Until that listener runs, getCurrentPlayer returns null and
 * getPlayerIdentities reports ERROR_PLATFORM_NOT_INITIALIZED. After that, lookups run a network
 * request in a coroutine on the IO dispatcher. Each outcome reaches the caller's callback on the
 * main thread: the not-initialized error, the request result, or an exception.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkInternal as NoConnectionError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AuthFailureError(sdk: NoConnectionError) : NetflixPlayerIdentity {
    companion object {
        private const val TAG = "nf_NetflixPlayerIdentityImpl"
    }

    /**
     * Stays null until the listener delivers the agent, and both public methods check it before
     * use.
     */
    private var userAgent: UserAgent? = null

    init {
        // The user agent becomes available once the SDK has finished initializing.
        sdk.platform.NetworkError(object : ParseError {
            override fun AuthFailureError(userAgent: UserAgent) {
                setUserAgent(userAgent)
            }

            override fun JSONException(error: Status) {
                com.netflix.mediaclient.b.valueOf.AuthFailureError(TAG, "onInitializationFailed $error")
            }
        })
    }

    override fun getCurrentPlayer(): PlayerIdentity? {
        // A missing agent or profile yields null rather than an error.
        val profile = userAgent?.currentProfile ?: return null
        // A missing ucid becomes the literal text "null", so the returned playerId is never a
        // Kotlin null.
        val ucid = profile.ucid ?: "null"
        return PlayerIdentityValues(ucid, profile.fullHandle)
    }

    override fun getPlayerIdentities(
        playerIds: List<String>,
        callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback
    ) {
        // Reads the field into a local once, so the null check and the request use the same agent.
        val userAgent = this.userAgent
        if (userAgent == null) {
            val status = RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
            val result = createResult(status, null)
            notifyCallback(callback, result)
            return
        }

        val getPlayerIdentities = com.netflix.nfgsdk.internal.playeridentity.network.AuthFailureError(
            userAgent,
            playerIds
        )

        // Turns any exception from the request coroutine into an ERROR_UNKNOWN result, with the
        // exception's message as the description.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            com.netflix.mediaclient.b.valueOf.AuthFailureError(TAG, "Failed ${throwable.localizedMessage}")
            notifyCallback(
                callback,
                createResult(RequestStatus.ERROR_UNKNOWN, throwable.localizedMessage)
            )
        }

        // Each call creates a new scope, and no reference to it is kept.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val result = getPlayerIdentities.NetworkError()
            notifyCallback(callback, result)
        }
    }

    private fun setUserAgent(agent: UserAgent) {
        this.userAgent = agent
    }

    private fun createResult(status: RequestStatus, errorMessage: String?): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        val result = NetflixPlayerIdentity.GetPlayerIdentitiesResult()
        result.status = status
        result.description = errorMessage
        return result
    }

    private fun notifyCallback(
        callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback,
        result: NetflixPlayerIdentity.GetPlayerIdentitiesResult
    ) {
        // The main dispatcher runs the callback, so callers get results on the main thread
        // whichever thread produced them.
        MainScope().launch { callback.onGetPlayerIdentities(result) }
    }
}
