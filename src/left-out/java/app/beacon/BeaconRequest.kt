/*
 * Value type for one beacon: target URI, headers, optional JSON payload and optional cookie
 * storage.
 */
package app.beacon

import android.net.Uri
import app.cookie.CookieStorage
import org.json.JSONObject

data class BeaconRequest constructor(

    val url: Uri,

    val headers: Map<String, String>,

    val payload: JSONObject?,

    val cookieStorage: CookieStorage? = null,
) {
    companion object
}
