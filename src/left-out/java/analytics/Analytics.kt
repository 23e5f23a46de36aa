package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    @SuppressLint("StaticFieldLeak")
    private lateinit var client: FirebaseAnalytics

    /**
     * This must run before logEvent, because reading client earlier throws
     * UninitializedPropertyAccessException.
     */
    fun init(application: Application, sharedPreferences: SharedPreferences) {
        client = FirebaseAnalytics.getInstance(application)
    }

    fun logEvent(name: String) {
        client.setUserId(name)
    }

}
