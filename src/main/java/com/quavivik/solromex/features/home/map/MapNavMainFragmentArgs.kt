/*
 * Holds the map screen's latitude and longitude navigation arguments and converts them to and from
 * a Bundle under the keys "lat" and "lon".
 */
package com.quavivik.solromex.features.home.map

import android.os.Bundle
import androidx.navigation.NavArgs

data class MapNavMainFragmentArgs(
	val lat: Float = 0.0f,
	val lon: Float = 0.0f
) : NavArgs {
	@Suppress("DEPRECATION")
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putFloat("lat", this.lat)
		result.putFloat("lon", this.lon)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): MapNavMainFragmentArgs {
			bundle.classLoader = MapNavMainFragmentArgs::class.java.classLoader
			val __lat : Float
			// A missing key yields 0.0f, matching the constructor defaults, so an empty bundle
			// gives (0.0, 0.0).
			if (bundle.containsKey("lat")) {
				__lat = bundle.getFloat("lat")
			} else {
				__lat = 0.0f
			}
			val __lon : Float
			if (bundle.containsKey("lon")) {
				__lon = bundle.getFloat("lon")
			} else {
				__lon = 0.0f
			}
			return MapNavMainFragmentArgs(__lat, __lon)
		}
	}
}
