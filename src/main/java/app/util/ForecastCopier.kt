/*
 * Extension that builds a new Main by passing the receiver's nine listed properties into the
 * constructor, leaving the receiver unchanged.
 */
package app.util

import com.quavivik.domain.model.results.forecast.Main

fun Main.copy(): Main {
    return Main(
        feels_like = feels_like,
        grnd_level = grnd_level,
        humidity = humidity,
        pressure = pressure,
        sea_level = sea_level,
        temp = temp,
        temp_kf = temp_kf,
        temp_max = temp_max,
        temp_min = temp_min
    )
}
