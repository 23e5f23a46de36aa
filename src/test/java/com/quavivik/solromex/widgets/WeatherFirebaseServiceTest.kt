/*
 * Sends the Firebase messaging service a data-only push, then uses Robolectric's shadows to check
 * that the notification it posts opens MainActivity with the push's destination and station id as
 * extras but without its title.
 */
package com.quavivik.solromex.widgets

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.quavivik.solromex.services.WeatherFirebaseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherFirebaseServiceTest {
    @Test fun pushDataExtrasReachMainActivityThroughTheNotification() {
        // setupService creates the service and runs its onCreate, so it has a context from which
        // to post notifications.
        val service = Robolectric.setupService(WeatherFirebaseService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("title", "Storm").addData("body", "Wind rising")
                .addData("destination", "Details").addData("station_id", "5f7488ea0558bffc9f39e183").build()
        )
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The push's own notification (the app may post others, e.g. for background work)
        val notification = shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle == "Storm" }
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is the one
        // a tap on the notification would start.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.quavivik.solromex.main.MainActivity", intent.component?.className)
        assertEquals("Details", intent.getStringExtra("destination"))
        assertEquals("5f7488ea0558bffc9f39e183", intent.getStringExtra("station_id"))
        // Only the routing keys reach the tapped intent; the title stays in the notification.
        assertEquals(null, intent.getStringExtra("title"))
    }
}
