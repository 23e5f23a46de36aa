/*
 * Detects "not responding" states of this app and saves each new main-thread stack as an
 * AnrReport. start schedules AnrMonitorTask every 500 ms on a single background thread, and that
 * task calls checkProcessErrors. It keeps only entries whose condition is NOT_RESPONDING and whose
 * uid is this process's uid, then turns the main looper thread's stack into a JSON array of frame
 * strings. lastStackTrace is state shared across polls, so one long hang is not saved again on
 * every tick.
 */
package app.anr

import android.os.Looper
import app.crash.CrashGuard
import app.report.AnrReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.l_2
import org.json.JSONArray

object AnrDetector {

    private val appUid: Int = android.os.Process.myUid()

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private var lastStackTrace = ""
    private val monitorTask = AnrMonitorTask()

    @JvmStatic
    fun checkProcessErrors(manager: android.app.ActivityManager) {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) return

        try {
            // A null list means no process is in an error state, so there is nothing to check.
            val pes = manager.getProcessesInErrorState() ?: return

            for (pe in pes) {
                if (pe.condition != android.app.ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (pe.uid != appUid) continue

                val mainThread = Looper.getMainLooper().getThread()
                val mainThreadStackTrace = mainThread.getStackTrace()
                val stackTraceString = JSONArray().apply {
                    for (stackTrace in mainThreadStackTrace) {
                        put(stackTrace.toString())
                    }
                }.toString()

                // A report is saved only when the stack text differs from the last saved one and
                // l_2.j accepts the thread; both conditions must hold.
                if (lastStackTrace != stackTraceString && l_2.j(mainThread)) {
                    lastStackTrace = stackTraceString

                    val report = AnrReport(pe.shortMsg, stackTraceString)
                    report.save()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, th)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) return

        try {
            // The first run starts at once (delay 0) and then repeats every 500 ms; AnrReporter's
            // started flag keeps a second schedule from being added.
            scheduler.scheduleAtFixedRate(monitorTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (th: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, th)
        }
    }
}
