/*
 * Turns messaging events and their JSON into discrete analytics events and logs them. An event is
 * logged at once if the platform check passes; otherwise it is logged after the platform signals
 * it is up. Deferred events wait in a list, and every access to it synchronizes on the list
 * itself. dispatch adds to the list and registers a listener whose success callback calls
 * flushPending, which empties it. Events logged after a wait keep the time value taken when they
 * were dispatched.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NoConnectionError
import com.netflix.msl.io.values

import java.util.ArrayList

class DiscreteEventDispatcher(private val netflixPlatform: NetflixPlatform) {
    /**
     * Only read or changed inside synchronized(pendingEvents).
     */
    private val pendingEvents = ArrayList<DiscreteEventTracked>()

    fun dispatch(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        // Taken once, so every event built in this call carries the same time value.
        val currentTimeMs = NoConnectionError.NetworkError()
        val data = MessageTrackingInfo(jsonData)

        // Used as an expression over the enum with no else, so a new event type fails to compile
        // until it is mapped here.
        val discreteEvent: DiscreteEventTracked = when (eventType) {
            // Only the received event takes an extra leading 0L argument.
            NetflixMessaging.MessagingEventType.PushNotificationReceived -> PushNotificationReceived(0L, currentTimeMs, data)
            NetflixMessaging.MessagingEventType.PushNotificationPresented -> PushNotificationPresented(currentTimeMs, data)
            NetflixMessaging.MessagingEventType.PushNotificationAcknowledged -> PushNotificationAcknowledged(currentTimeMs, data)
            // Ignored notifications are logged as dismissed; no separate event is built for them.
            NetflixMessaging.MessagingEventType.PushNotificationDismissed,
            NetflixMessaging.MessagingEventType.PushNotificationIgnored -> PushNotificationDismissed(currentTimeMs, data)
            NetflixMessaging.MessagingEventType.LocalNotificationScheduled -> {
                // The scheduled event also takes two values read from a separately parsed form of
                // the same JSON.
                val vals = values(jsonData)
                LocalNotificationScheduled(vals.valueOf(),
                        vals.NetworkError(),
                        currentTimeMs,
                        data)
            }
        }

        if (netflixPlatform.AuthFailureError()) {
            Logger.logEvent(discreteEvent)
            return
        }

        synchronized(pendingEvents) {
            // cache the event as we need to wait for NetflixPlatform to launch to dispatch it
            pendingEvents.add(discreteEvent)
        }
        // Each deferred call registers its own listener. The first callback flushes the whole
        // list, so later callbacks find it empty and log nothing twice.
        netflixPlatform.NetworkError(object : ParseError {
            override fun AuthFailureError(userAgent: UserAgent) {
                // the platform is up, log the cached events
                flushPending(this@DiscreteEventDispatcher)
            }

            // A failed start is ignored, and the events stay queued.
            override fun JSONException(status: Status) {}

        })
        netflixPlatform.JSONException()
    }

    companion object {
        fun flushPending(dispatcher: DiscreteEventDispatcher) {
            val localCache = ArrayList<DiscreteEvent>()
            // The list is copied and cleared under the lock, and logging happens after the lock is
            // released, so dispatch is never held up by logging.
            synchronized(dispatcher.pendingEvents) {
                localCache.addAll(dispatcher.pendingEvents)
                dispatcher.pendingEvents.clear()
            }
            for (event in localCache) {
                Logger.logEvent(event)
            }
        }
    }

}
