/*
 * Handles the platform's messaging callbacks for the SDK: push tokens, messaging events and deep
 * links. Each incoming push token is saved to shared storage and sent at once only if the platform
 * check passes. Otherwise it waits for the platform listener registered in init, which also
 * attaches a profile listener so that a successful profile change resends the stored token.
 * Sending needs a logged-in user and a messaging service. It then registers the token when the
 * app's notifications are enabled, or revokes push consent when they are not. Messaging events go
 * to a DiscreteEventDispatcher, and deep links become logger context.
 */
package com.netflix.nfgsdk.internal.d

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.msl.values
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.NetflixHttpHelper
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.NoConnectionError

class PushMessagingHandler(private val netflixSdk: NoConnectionError) : NetflixMessaging {
    private val pushTag = "nf_push"
    private val netflixPlatform: NetflixPlatform = netflixSdk.getPlatform()
    private val context: Context = netflixSdk.getAppContext().getContext()
    /**
     * Built on the same platform, so its events queue and flush against the same readiness this
     * class checks.
     */
    private val eventDispatcher = DiscreteEventDispatcher(netflixPlatform)
    private val platformListener = object : ParseError {
        override fun JSONException(status: Status) {}

        // Each time this fires, a new ProfileListener is added before the stored token is sent.
        override fun AuthFailureError(userAgent: UserAgent) {
            com.netflix.mediaclient.b.valueOf.valueOf(tagOf(this@PushMessagingHandler), "NetflixPlatformListener onInitialized")
            addUserListener(this@PushMessagingHandler, userAgent)
            sendStoredPushToken(this@PushMessagingHandler)
        }
    }

    init {
        netflixSdk.getPlatform().NetworkError(platformListener)
    }

    override fun onPushToken(pushDeviceToken: String) {
        "onPushToken pushDeviceToken = $pushDeviceToken"
        // Stored before the readiness check, so a token that arrives early is still sent by a
        // later sendStoredPushToken. A newer token replaces the older one.
        NetflixHttpHelper.putString(context, "nf_push_token", pushDeviceToken)
        if (netflixPlatform.AuthFailureError()) {
            sendPushToken(pushDeviceToken)
        }
    }

    override fun onMessagingEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        eventDispatcher.dispatch(eventType, jsonData)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {
        // Blank links add no context.
        if (StringUtils.isBlank(deepLinkURL)) return
        val links = StringBuilder(deepLinkURL)
        if (deepLinkURL.contains("?"))
            links.append("&")
        else
            links.append("?")
        links.append("processedByGame=").append(processedByGame)
        val deepLinkUrl = links.toString()

        Logger.addContext(DeepLinkInput(deepLinkUrl, 1.0))
    }

    private fun sendStoredPushToken() {
        // With the null default, nothing is sent when no token has been stored.
        val pushToken = NetflixHttpHelper.getString(context, "nf_push_token", null)
        if (pushToken != null) {
            sendPushToken(pushToken)
        }
    }

    private fun sendPushToken(token: String) {
        // Both services are looked up by class. If either is missing or no user is logged in,
        // nothing is sent now, but the token stays stored for the next resend.
        val userAgent = netflixPlatform.valueOf().NetworkError(UserAgent::class.java)
        if (userAgent != null && userAgent.isUserLoggedIn) {
            val msl = netflixPlatform.valueOf().NetworkError(values::class.java)
            if (msl != null) {
                sendPushTokenWith(token, msl)
            }
        }
    }

    private fun sendPushTokenWith(token: String, msl: values) {
        // A null from the ?. call counts as disabled, so only an explicit true registers the
        // device.
        val notificationsEnabled = NotificationManagerCompat.from(context)?.areNotificationsEnabled()
        "notificationsEnabled=$notificationsEnabled"
        if (notificationsEnabled == true) {
            registerPushDevice(token, msl)
        } else {
            revokePushConsent(token, msl)
        }
    }

    /**
     * The outcome is only logged; a failure is not retried here.
     */
    private fun registerPushDevice(token: String, msl: values) {
        msl.AuthFailureError(com.netflix.mediaclient.service.msg.values(token, context,
                object : com.netflix.mediaclient.service.msg.values.NetworkError {
            override fun JSONException() {
                com.netflix.mediaclient.b.valueOf.valueOf(tagOf(this@PushMessagingHandler), "onRegisterPushDeviceTokenSuccessful")
            }

            override fun JSONException(res: Status) {
                com.netflix.mediaclient.b.valueOf.values(tagOf(this@PushMessagingHandler), "onRegisterPushDeviceTokenFailure %s", res)
            }
        }))
    }

    /**
     * Uses the same token as registration; the outcome is only logged.
     */
    private fun revokePushConsent(token: String, msl: values) {
        msl.AuthFailureError(com.netflix.mediaclient.service.msg.JSONException(token, context,
                object : com.netflix.mediaclient.service.msg.JSONException.JSONException_2 {
            override fun valueOf() {
                com.netflix.mediaclient.b.valueOf.valueOf(tagOf(this@PushMessagingHandler), "onRevokePushConsentSuccessful")
            }

            override fun NetworkError(res: Status) {
                com.netflix.mediaclient.b.valueOf.values(tagOf(this@PushMessagingHandler), "onRevokePushConsentFailure %s", res)
            }
        }))
    }

    companion object {
        /**
         * These helpers let the anonymous and nested listeners reach private members of a given
         * handler.
         */
        fun sendStoredPushToken(push: PushMessagingHandler) {
            push.sendStoredPushToken()
        }

        fun addUserListener(push: PushMessagingHandler, userAgent: UserAgent?) {
            val profileListener = ProfileListener(push)
            userAgent?.addListener(profileListener)
        }

        fun tagOf(push: PushMessagingHandler): String {
            return push.pushTag
        }
    }

    /**
     * Resends the stored token only after a successful profile change; login and logout are
     * ignored.
     */
    class ProfileListener(val push: PushMessagingHandler) : UserStatusListener {
        override fun onProfileChange(success: Boolean) {
            if (success) {
                com.netflix.mediaclient.b.valueOf.NetworkError(tagOf(push), "UserStatusListener onProfileChange")
                push.sendStoredPushToken()
            }
        }

        override fun onLogin() {}

        override fun onLogout(reason: UserAgent.LogoutReason?) {}
    }
}
