package com.quavivik.solromex.widgets

import kotlinx.coroutines.delay

// Always retries, after a fixed pause
internal suspend fun retryWeatherData(e: Throwable): Boolean {
    // Waits 5000 ms, then answers true for every error, so no attempt limit applies here.
    delay(5000L)
    return true
}
