/*
 * Supplies 256-pixel map tiles for a weather layer by filling the layer name, zoom, x and y into a
 * tile URL template.
 */
package app.map3

import app.weather.layer.WeatherLayer
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class WeatherTileProvider internal constructor(private val layer: WeatherLayer) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        val url = String.format(
            "https://tile.openweathermap.org/map/%s/%d/%d/%d.png?appid=YOUR_OPENWEATHERMAP_APP_ID",
            layer.layerName, zoom, x, y
        )
        // No tile outside zoom levels 2..18
        if (zoom < 2 || zoom > 18) return null
        return try {
            URL(url)
        } catch (e: Exception) {
            // A malformed URL is rethrown as an AssertionError rather than returned.
            throw AssertionError(e)
        }
    }
}
