package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport

/**
 * Helper class for working with process information
 */
object ProcessInfoHelper {

    /**
     * Creates a process detail object with the given parameters
     */
    fun createProcessDetails(
        name: String,
        pid: Int,
        importance: Int = 0
    ): CrashReport.Session.Event.Application.ProcessDetails {
        // Importance defaults to 0, and the result is never marked as the default process.
        val builder = CrashReport.Session.Event.Application.ProcessDetails.builder()
        builder.setProcessName(name)
        builder.setPid(pid)
        builder.setImportance(importance)
        builder.setDefaultProcess(false)
        return builder.build()
    }

    /**
     * Gets detailed information about running processes for an application
     *
     * @param context Application context
     * @return List of process details
     */
    @JvmStatic
    fun getRunningProcesses(context: Context): List<CrashReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName
        val activityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list yields an empty list. Only processes
        // with this app's uid are kept.
        return activityManager?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { process ->
                val builder = CrashReport.Session.Event.Application.ProcessDetails.builder()
                builder.setProcessName(process.processName)
                builder.setPid(process.pid)
                builder.setImportance(process.importance)
                // Only the process whose name equals the application's declared processName is
                // marked as the default.
                builder.setDefaultProcess(process.processName == applicationProcessName)
                builder.build()
            }
    }

    /**
     * Gets detailed information about the current process
     *
     * @param context Application context
     * @return Details of the current process
     */
    fun getCurrentProcessDetails(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val currentPid = Process.myPid()

        // If the current pid is absent from the running list, details are built directly, and that
        // fallback is never marked as default.
        return getRunningProcesses(context).find { it.pid == currentPid }
            ?: createProcessDetails(
                name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Process.myProcessName needs API 33 and Application.getProcessName needs API
                    // 28. That call can return null, so both it and older releases fall back to an
                    // empty name.
                    Process.myProcessName()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName() ?: ""
                } else {
                    ""
                },
                pid = currentPid
            )
    }
}
