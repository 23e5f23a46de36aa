/*
 * Sends app analytics to Firebase through one shared client; init must run before logEvent or
 * sendEvent, because reading the lateinit client before it is set throws.
 */
package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    @SuppressLint("StaticFieldLeak")
    private lateinit var client: FirebaseAnalytics

    fun init(application: Application, sharedPreferences: SharedPreferences) {
        client = FirebaseAnalytics.getInstance(application)
    }

    fun logEvent(name: String?) {
        // Sets name as the Firebase user id; no event is logged.
        client.setUserId(name)
    }

    /**
     * Logs the event under its constant's name, with the parameters the event builds from value.
     */
    fun sendEvent(event: AnalyticsEvent, value: Any?) {
        val parameters = event.parameters(value)
        val bundle = Bundle()
        // Every value is logged as a string, so a count of 3 becomes "3".
        parameters.keys().forEach { key -> bundle.putString(key, parameters.get(key).toString()) }
        client.logEvent(event.name.lowercase(), bundle)
    }

}
