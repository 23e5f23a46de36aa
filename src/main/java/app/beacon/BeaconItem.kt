/*
 * Base type for beacon entries holding URL, headers, optional payload and the time the entry was
 * added; the timed subclass adds a dispatch time.
 */
package app.beacon

import android.net.Uri
import org.json.JSONObject

internal abstract class BeaconItem(
    val url: Uri,
    val headers: Map<String, String>,
    val payload: JSONObject?,
    private val addTimestamp: Long
) {
    /**
     * The payload is left out of this text.
     */
    override fun toString(): String =
        "BeaconItem{url=$url, headers=$headers, addTimestamp=$addTimestamp"

    abstract fun asTimed(): TimedBeaconItem

    class TimedBeaconItem(
        url: Uri,
        headers: Map<String, String>,
        payload: JSONObject?,
        addTimestamp: Long,
        val dispatchTime: Long
    ) : BeaconItem(url, headers, payload, addTimestamp) {
        /**
         * Already timed, so it returns itself instead of a copy.
         */
        override fun asTimed(): TimedBeaconItem = this
    }
}
