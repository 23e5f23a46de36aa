package com.quavivik.solromex

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quavivik.solromex.main.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -B test -Dtest=Start` starts the app as Android would (the
 * Application, then the launcher activity), lets the splash route, prints the screen's texts and
 * saves a screenshot to target/screenshots/start.png. -Dstart.extras=key=value,... adds launch
 * extras, as a push message or a widget tap would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun start() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val activity = AppHost.launch(intent).get()
        AppHost.waitFor { activity.navController.currentDestination?.id != R.id.splashFragment }
        AppHost.waitFor(3_000) { false }
        println("screen: " + activity.navController.currentDestination?.label)
        AppHost.visibleTexts(activity).forEach { println("text: $it") }
        println("screenshot: " + AppHost.screenshot(activity, "start").absolutePath)
    }
}
