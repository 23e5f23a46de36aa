/*
 * Supplies 256-pixel map tiles for one weather layer by building a URL from the layer name, the
 * zoom and the tile's x and y, in that order.
 */
package com.quavivik.solromex.features.home.map

import com.google.android.gms.maps.model.UrlTileProvider
import com.quavivik.solromex.features.home.map.model.MapLayers

import java.net.URL

class LayerTileProvider(private val layer: MapLayers) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        val url = "https://tile.openweathermap.org/map/%s/%d/%d/%d.png?appid=YOUR_API_KEY".format(
            layer.layerName,
            zoom,
            x,
            y,
        )
        // Zoom levels outside 2..18 return null, which gives the map no tile there. A malformed
        // URL is rethrown as an AssertionError.
        return if (zoom in 2..18) {
            try {
                URL(url)
            } catch (e: Exception) {
                throw AssertionError(e)
            }
        } else {
            null
        }
    }
}
