/*
 * Runs the messaging object an SDK instance hands out, over a platform holding FakeMsl and a
 * signed-in user agent whose start-up ends on demand. The test checks the requests FakeMsl records
 * and the events RecordingSink captures. It swaps that platform in, pushes a token and an event
 * before start-up, then fires the captured profile-change listeners and sends deep links.
 */
package com.netflix.nfgsdk.internal.d

import android.app.NotificationManager
import android.content.Context
import com.netflix.android.api.msg.NetflixMessaging.MessagingEventType
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.FakeMsl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.unity.impl.BehindTheLookup
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Messaging as the SDK hands it out: the push token waits for a signed-in user, events and deep links go to CL. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingHandlerTest {
    /**
     * Filled through the proxy's addListener, so the test can fire profile changes itself.
     */
    private val listeners = ArrayList<UserStatusListener>()
    private val signedIn = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
        when (method.name) {
            "isUserLoggedIn" -> true
            "addListener" -> listeners.add(args[0] as UserStatusListener)
            else -> null
        }
    } as UserAgent

    /** The signed-in user of the platform; it starts once the test says so. */
    private val user = object : com.netflix.mediaclient.service.AuthFailureError(TestClientContext(), arrayOf()), UserAgent by signedIn {
        override fun values() = "user"
        override fun NoConnectionError() {}
        fun finish() = NetworkError(AuthFailureError.values)
    }
    private val msl = FakeMsl()

    @After
    fun reset() = BehindTheLookup.reset()

    @Test
    fun theTokenIsSentOnceTheUserIsInAndAgainOnAProfileChangeWhileEventsAndDeepLinksGoToCl() {
        val sdk = NoConnectionError(BehindTheLookup.appContext())
        // platform is a private field, so reflection replaces it with one holding msl and user,
        // with JSONException already called on it.
        NoConnectionError::class.java.getDeclaredField("platform").apply { isAccessible = true }
            .set(sdk, NetflixPlatform(null, listOf(msl, user)).apply { JSONException() })
        val messaging = sdk.messaging
        val sink = RecordingSink.start()

        messaging.onPushToken("tok-1")
        messaging.onMessagingEvent(MessagingEventType.PushNotificationReceived, "{}")
        // Before user.finish, neither the token nor the event has gone anywhere.
        assertEquals("nothing before the platform is up", listOf<String>(), msl.sent + sink.types())
        user.finish()
        // Finishing start-up releases the held token as one register request and the held event as
        // one log entry.
        assertEquals(listOf("RegisterPushDeviceRequest null"), msl.sent)
        assertEquals(listOf("PushNotificationReceived"), sink.types())

        val app = RuntimeEnvironment.getApplication()
        // With notifications off, the two profile changes and the new token together add two
        // revoke requests and no register request.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        listeners.forEach { it.onProfileChange(false) }
        messaging.onPushToken("tok-2")
        listeners.forEach { it.onProfileChange(true) }
        assertEquals(listOf("RegisterPushDeviceRequest null", "RevokePushConsentRequest null", "RevokePushConsentRequest null"), msl.sent)

        messaging.onDeeplinkReceived("game://level?id=3", true)
        messaging.onDeeplinkReceived(" ", false)
        messaging.onMessagingEvent(MessagingEventType.PushNotificationDismissed, "{}")
        // The last logged event is expected to hold the first deep link with processedByGame=true
        // appended. JSONObject.toString writes each / as \/, hence the escaped slashes.
        assertTrue(sink.events.last().toString(), sink.events.last().toString().contains("game:\\/\\/level?id=3&processedByGame=true"))
    }
}
