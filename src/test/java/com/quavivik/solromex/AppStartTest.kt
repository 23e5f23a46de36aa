/*
 * Checks that the app's start leaves a working Koin graph: the radius use case, fetched by its
 * name, returns stations near a point from the backend server started before the class.
 */
package com.quavivik.solromex

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @Test fun applicationStartsKoinSettingsAndWorkManager() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val radius: BaseUseCase<RadiusParameter, Flow<RadiusResult>> = GlobalContext.get().get(named("radius"))
        val stations = runBlocking { radius(RadiusParameter(43.3, -8.4)).first() }
        println("stations: ${stations.data.take(3)}")
        // Any non-empty station list passes; no particular station is expected.
        assertTrue(stations.data.isNotEmpty())
        // getInstance throws if WorkManager was never initialised, so reaching the next line shows
        // the start set it up.
        WorkManager.getInstance(app)
        PreferencesUtils.nearestCount
    }
}
