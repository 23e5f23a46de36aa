/*
 * Public entry point that builds one BeaconHandler from a context and configuration and passes
 * each sendBeacon call straight to it.
 */
package app.beacon

import android.content.Context
import android.net.Uri
import org.json.JSONObject

@Suppress("unused")
class BeaconSender(context: Context, configuration: BeaconConfiguration) {
    /**
     * Created once per sender, so every call on this sender goes through the same handler.
     */
    private val handler = BeaconHandler(context, configuration)

    fun sendBeacon(
        url: Uri, headers: LinkedHashMap<String, String>, payload: JSONObject?
    ) {
        handler.sendBeacon(url, headers, payload)
    }

    companion object {

    }
}
