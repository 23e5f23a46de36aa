/*
 * Pairs each map overlay choice with a layer-name string and a drawable icon resource.
 */
package com.quavivik.solromex.features.home.map.model

import androidx.annotation.DrawableRes
import briridex.nextstack.com.briridex.R

enum class MapLayers(val layerName: String, @DrawableRes val resId: Int) {
    /**
     * NOTHING is the only entry whose layer name is empty, but it still has its own icon.
     */
    NOTHING("", R.drawable.ic_noun_map),
    CLOUDS("clouds_new", R.drawable.ic_clouds),
    PRECIPITATION("precipitation_new", R.drawable.ic_precipitation_24),
    SEA_LEVEL_PRESSURE("pressure_new", R.drawable.ic_pressure),
    WIND_SPEED("wind_new", R.drawable.ic_wind_speed),
    TEMPERATURE("temp_new", R.drawable.ic_temperature)
}
