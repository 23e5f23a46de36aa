/*
 * Handles Firebase Cloud Messaging: each incoming message sends a local broadcast and is then
 * posted as a system notification whose tap opens MainActivity. The message's other data entries
 * go along as intent extras. The title and body come from the notification payload, or else from
 * the data keys "title" and "body", and those two keys are kept out of the extras. New
 * registration tokens are saved to preferences. The broadcast manager is set in onCreate, and
 * while it is null the broadcast is skipped.
 */
package com.quavivik.solromex.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import java.util.LinkedHashMap
import java.util.Random

class WeatherFirebaseService : FirebaseMessagingService() {
    /**
     * Stays null until onCreate runs.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent("MyData")
        intent.putExtra("message", "test")
        localBroadcastManager?.sendBroadcast(intent)

        // Prefer the notification payload, fall back to the data payload
        val title =
            (if (remoteMessage.notification != null) remoteMessage.notification!!.title else null)
                ?: remoteMessage.data["title"]
        // Example: with no notification payload and data {title=Storm, body=Wind, port=A}, the
        // title is Storm, the text is Wind and finalData is {port=A}.
        val text =
            (if (remoteMessage.notification != null) remoteMessage.notification!!.body else null)
                ?: remoteMessage.data["body"]

        // LinkedHashMap keeps the data entries in their original order.
        val finalData: MutableMap<String, String> = LinkedHashMap()
        remoteMessage.data.entries.forEach { entry ->
            if (!(entry.key == "title" || entry.key == "body")) {
                finalData[entry.key] = entry.value
            }
        }

        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists with the same id is allowed, so calling this on
        // every message works; the id must match the one given to the builder below.
        val notificationChannel = NotificationChannel(
            "marine.weather.app",
            "Notification",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description = "Marine Weather App"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableLights(true)
        mNotificationManager.createNotificationChannel(notificationChannel)

        val mpIntent = Intent(this, MainActivity::class.java)
        mpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Pass the remaining data entries on to the activity
        for ((key, value) in finalData.entries) {
            mpIntent.putExtra(key, value)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the extras of the latest message replace those of earlier
        // notifications still shown; FLAG_IMMUTABLE is required on newer Android versions.
        val contentIntent = PendingIntent.getActivity(
            this, 0, mpIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, "marine.weather.app")
        // -0x1 is -1, which has every bit set, so all default flags are turned on.
        notificationBuilder.setDefaults(-0x1)
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setSmallIcon(R.drawable.icon_marine_notification)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setContentIntent(contentIntent)
        notificationBuilder.setAutoCancel(true)
        // A random id keeps each message as its own notification rather than replacing the
        // previous one.
        mNotificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }

    /**
     * Stores the refreshed token so it can be read from preferences later.
     */
    override fun onNewToken(token: String) {
        PreferencesUtils.fcmToken = token
    }

    override fun onCreate() {
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
    }
}
