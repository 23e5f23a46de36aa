/*
 * Helpers shared by the Robolectric tests: one backend server started on first use and kept in
 * this object, a launcher that starts it before building MainActivity so the properties are set
 * before the activity exists, a wait loop that drives the main looper, and readers of the screen's
 * texts and pixels.
 */
package com.quavivik.solromex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavivik.solromex.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer
import java.io.File

/**
 * The host's part of a start, as Android would do it: the backend stand-in on this machine, the
 * app's base URLs and connectivity probe pointed at it, then the launcher activity (the
 * Application has started before it).
 */
object AppHost {
    private var server: BackendServer? = null

    /**
     * Only the first call starts a server and sets the properties; later calls return the cached
     * server unchanged. Each service gets a property backend.<service>, while the server path
     * drops any _service suffix, e.g. google_service maps to url("google").
     */
    fun startBackend(): BackendServer = server ?: BackendServer.start(0).also { started ->
        server = started
        for (service in listOf("base", "tide", "weather", "google_service", "facebook")) {
            System.setProperty("backend.$service", started.url(service.removeSuffix("_service")))
        }
        val address = java.net.URI(started.baseUrl())
        // Host and port come from the base URL, so the connectivity probe checks the same server
        // the requests go to.
        System.setProperty("connectivity.probe.host", address.host)
        System.setProperty("connectivity.probe.port", address.port.toString())
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        startBackend()
        val launchIntent = intent ?: Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // setup() takes the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup()
    }

    /** Runs the main looper until [done] holds or the time is up; the app's requests run on other threads. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
            // The real sleep lets other threads progress; then the paused main looper's clock
            // moves 50 ms so delayed messages also become due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        return false
    }

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false when this view or any ancestor is hidden, so a hidden group's whole
            // subtree is skipped.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // createBitmap rejects a zero size, so a view not yet laid out still yields a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
