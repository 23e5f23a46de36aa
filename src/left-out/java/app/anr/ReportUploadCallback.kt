/*
 * Clears every report it was given, but only when the response has no error and its JSON has
 * "success" set to true.
 */
package app.anr

import app.bridge.ApiRequest
import app.bridge.Response
import app.crash.CrashGuard
import app.report.AnrReport
import org.json.JSONException

class ReportUploadCallback(
    @JvmField val reports: List<AnrReport>
) : ApiRequest.Callback {

    override fun onResponse(response: Response) {
        if (CrashGuard.isDisabled(AnrReporter::class.java)) return

        try {
            if (response.getError() != null) return

            // A null JSON object makes the comparison false; a missing "success" key makes
            // getBoolean throw JSONException, which is ignored, so the reports are kept.
            val success = response.getJsonObject()?.getBoolean("success") == true
            if (success) {
                for (report in reports) {
                    report.clear()
                }
            }
        } catch (ignored: JSONException) {

        } catch (th: Throwable) {
            CrashGuard.handle(AnrReporter::class.java, th)
        }
    }

}
