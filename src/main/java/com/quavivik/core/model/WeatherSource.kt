/*
 * Sealed set of singleton weather sources, each holding a lowercase key string. The companion
 * turns a key back into its singleton by scanning allValues in list order.
 */
package com.quavivik.core.model

import kotlin.collections.listOf

sealed class WeatherSource(val stringValue: String) {

    object Undefined : WeatherSource("undefined")

    object Sg : WeatherSource("sg")
    object Icon : WeatherSource("icon")
    object Noaa : WeatherSource("noaa")
    object Meteo : WeatherSource("meteo")
    object Dwd : WeatherSource("dwd")
    object Ukmo : WeatherSource("ukmo")
    object Ecmwf : WeatherSource("ecmwf")
    object Metno : WeatherSource("metno")
    object Jma : WeatherSource("jma")
    object Gem : WeatherSource("gem")

    companion object {
        val allValues: List<WeatherSource> by lazy {
            listOf(Sg, Icon, Noaa, Meteo, Dwd, Ukmo, Ecmwf, Metno, Jma, Gem)
        }

        fun fromString(value: String): WeatherSource {
            // Throws NoSuchElementException when no key matches; "undefined" also throws, because
            // Undefined is left out of allValues.
            return allValues.first { it.stringValue == value }
        }
    }

}
