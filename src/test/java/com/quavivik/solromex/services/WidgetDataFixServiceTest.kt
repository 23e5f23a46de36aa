/*
 * Stores four widget station ids and zeroes two of their coordinates. It then starts
 * WidgetDataFixService through Robolectric and waits for the service to set isWidgetFixExecuted.
 * Finally it checks that the coordinates of the wind, wave, weather and tide widgets match the
 * backend's values for those ids.
 */
package com.quavivik.solromex.services

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The repair service, as MainActivity starts it once: the widgets' stored coordinates come from GET v1/buoys/{id}. */
@RunWith(RobolectricTestRunner::class)
class WidgetDataFixServiceTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun eachWidgetsStationGetsItsBackendCoordinates() {
        PreferencesUtils.windId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.waveId = "64a1c0de2f1b7a0001a10001"
        PreferencesUtils.weatherId = "64a1c0de2f1b7a0001a10002"
        PreferencesUtils.tideId = "64a1c0de2f1b7a0001a10003"
        // Zeroing these two fields means they only pass if the service writes them.
        PreferencesUtils.windLatitude = 0f
        PreferencesUtils.tideLongitude = 0f

        // setupService creates the service and calls onCreate, so the service starts its work
        // without an intent.
        Robolectric.setupService(WidgetDataFixService::class.java)

        assertTrue(AppHost.waitFor { PreferencesUtils.isWidgetFixExecuted })
        // The 0.001 delta absorbs float rounding in the stored coordinates.
        assertEquals(25.232f, PreferencesUtils.windLatitude, 0.001f)
        assertEquals(25.768f, PreferencesUtils.waveLatitude, 0.001f)
        assertEquals(-81.808f, PreferencesUtils.weatherLongitude, 0.001f)
        assertEquals(-79.925f, PreferencesUtils.tideLongitude, 0.001f)
    }
}
