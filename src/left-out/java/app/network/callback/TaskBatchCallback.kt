/*
 * Reacts to a response for a fixed list of AnrReport tasks, calling send on each one only when the
 * response reports success.
 */
package app.network.callback

import app.bridge.Response
import app.bridge.ResponseHandler
import app.report.AnrReport
import org.json.JSONException

class TaskBatchCallback(val tasks: List<AnrReport>) : ResponseHandler.GraphRequestCallback {
    override fun onResponse(response: Response) {
        try {
            if (response.error == null) {
                val body = response.jsonObject
                // A null body, a false flag or a missing key (which throws) all leave every task
                // unsent.
                if (body?.getBoolean("success") == true) {
                    for (task in tasks) {
                        task.send()
                    }
                }
            }
        } catch (e: JSONException) {
            // Ignore malformed or missing "success" values.
        }
    }
}
