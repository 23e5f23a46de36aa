/*
 * Starts ANR reporting once per process and uploads saved reports. enable first uploads, only if
 * reporting is enabled, and then starts AnrDetector. uploadReports reads the files that
 * AnrFileFilter accepts from the l_2.g() directory and wraps each file in an AnrReport. It keeps
 * the valid reports, sorts them with SortComparator(0) and sends at most five as "anr_reports",
 * with ReportUploadCallback handling the reply.
 */
package app.anr

import app.bridge.SdkSettings
import app.crash.CrashGuard
import app.report.AnrFileFilter
import app.report.AnrReport
import com.facebook.internal.E_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.l_2
import org.json.JSONArray

object AnrReporter {

    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashGuard.isDisabled(AnrReporter::class.java)) return

        try {
            // getAndSet returns the previous value, so every call after the first returns here.
            if (started.getAndSet(true)) return

            val canNotif = SdkSettings.isReportingEnabled()
            if (canNotif) {
                uploadReports()
            }
            AnrDetector.start()
        } catch (th: Throwable) {
            CrashGuard.handle(AnrReporter::class.java, th)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.isDisabled(AnrReporter::class.java)) return

        try {
            if (E_2.x()) return

            val reportDir = l_2.g()
            // A null directory, or a null from listFiles, becomes an empty array, so an empty JSON
            // array is still sent.
            val reportFiles: Array<File> = if (reportDir == null) {
                emptyArray()
            } else {
                reportDir.listFiles(AnrFileFilter()) ?: emptyArray()
            }

            val reports = ArrayList<AnrReport>(reportFiles.size)
            for (reportFile in reportFiles) {
                reports.add(AnrReport(reportFile))
            }

            val filtered = reports.filter {
                it.isValid()
            }.sortedWith(SortComparator(0))

            val reportsArray = JSONArray().apply {
                // The count is capped at five; with 8 valid reports, only indices 0 to 4 are put
                // into the array.
                for (index in 0 until minOf(filtered.size, 5)) {
                    put(filtered[index])
                }
            }

            l_2.m("anr_reports", reportsArray, ReportUploadCallback(filtered))
        } catch (th: Throwable) {
            CrashGuard.handle(AnrReporter::class.java, th)
        }
    }
}
