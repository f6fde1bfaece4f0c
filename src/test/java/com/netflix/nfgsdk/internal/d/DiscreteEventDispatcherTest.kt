/*
 * Checks that DiscreteEventDispatcher holds every messaging event back until its platform's user
 * agent finishes start-up. It then expects the held events and later ones to be logged to the CL
 * logger in dispatch order, with fields taken from the message JSON. LateUserAgent ends start-up
 * only when finish() is called, and RecordingSink captures what is logged.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.android.api.msg.NetflixMessaging.MessagingEventType
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every method answers null; LateUserAgent delegates to it each UserAgent method it does not
 * override.
 */
private val answersNothing = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java),
    InvocationHandler { _, _, _ -> null }) as UserAgent

/** A user agent whose start-up ends when the test says so; it answers nothing else. */
class LateUserAgent : com.netflix.mediaclient.service.AuthFailureError(TestClientContext(), arrayOf()), UserAgent by answersNothing {
    override fun values() = "user"

    override fun NoConnectionError() {}

    fun finish() = NetworkError(AuthFailureError.values)
}

@RunWith(RobolectricTestRunner::class)
class DiscreteEventDispatcherTest {
    @Test
    fun eachEventTypeIsQueuedUntilThePlatformIsReadyThenLogged() {
        val agent = LateUserAgent()
        val dispatcher = DiscreteEventDispatcher(NetflixPlatform(null, listOf(agent)))
        val sink = RecordingSink.start()
        val message = """{"localTrackingGuid":"g1","trackingInfo":{"messageGuid":"m2"},"notificationId":7,"scheduledFor":1700}"""
        // One event of every MessagingEventType, each with the same message, is dispatched before
        // the platform is ready.
        MessagingEventType.values().forEach { dispatcher.dispatch(it, message) }
        assertEquals(0, sink.events.size)

        agent.finish()
        dispatcher.dispatch(MessagingEventType.PushNotificationAcknowledged, "not json")

        assertEquals(listOf("PushNotificationReceived", "PushNotificationPresented", "PushNotificationAcknowledged",
            "PushNotificationDismissed", "PushNotificationDismissed", "LocalNotificationScheduled",
            "PushNotificationAcknowledged"), sink.types())
        // Index 5 is LocalNotificationScheduled; the message's localTrackingGuid is expected in
        // trackingInfo as messageUuid, next to messageGuid.
        val scheduled = sink.events[5]
        assertEquals(7, scheduled.getInt("notificationId"))
        assertEquals(1700, scheduled.getInt("scheduledFor"))
        val tracking = scheduled.getJSONObject("trackingInfo")
        assertEquals("m2", tracking.getString("messageGuid"))
        assertEquals("g1", tracking.getString("messageUuid"))
        // The event whose body is not JSON is still logged, with an empty trackingInfo.
        assertEquals(0, sink.events[6].getJSONObject("trackingInfo").length())
    }
}
