/*
 * Runnable that AnrDetector's scheduler runs every 500 ms; it fetches the ActivityManager from the
 * app context and hands it to checkProcessErrors.
 */
package app.anr

import android.content.Context
import app.bridge.Sdk
import app.crash.CrashGuard

class AnrMonitorTask : Runnable {

    override fun run() {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) return

        // Plain Exceptions are dropped silently; only other Throwables reach CrashGuard.
        try {
            val am = Sdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            AnrDetector.checkProcessErrors(am)
        } catch (ignored: Exception) {

        } catch (th: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, th)
        }
    }

}
