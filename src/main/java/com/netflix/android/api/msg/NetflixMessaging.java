/*
 * Inbound messaging hooks: a push token, a messaging event given as its type plus JSON text, and a
 * deep link flagged by whether it came at a cold start.
 */
package com.netflix.android.api.msg;

public interface NetflixMessaging {
    void onPushToken(String token);

    void onMessagingEvent(MessagingEventType eventType, String jsonData);

    void onDeeplinkReceived(String deeplink, boolean isColdStart);

    enum MessagingEventType {
        PushNotificationReceived,
        PushNotificationPresented,
        PushNotificationAcknowledged,
        PushNotificationDismissed,
        PushNotificationIgnored,
        LocalNotificationScheduled
    }
}
