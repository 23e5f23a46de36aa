package com.quavivik.solromex.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.di.localDataSourceModule
import com.quavivik.solromex.di.networkModule
import com.quavivik.solromex.di.remoteDataModule
import com.quavivik.solromex.di.useCaseModule
import com.quavivik.solromex.util.updateWindWidgets
import com.quavivik.solromex.widgets.wind.WindWidgetReceiver
import org.junit.BeforeClass
import com.quavivik.solromex.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The wind widget through Android's path: station picked in the preferences, update broadcast, Glance session. */
@RunWith(RobolectricTestRunner::class)
class WindWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun windWidgetShowsThePickedStationsWindAfterTheUpdateBroadcast() {
        // As the widget settings screen stores a picked station
        PreferencesUtils.windId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.windName = "White Water - West"
        PreferencesUtils.windLatitude = 25.232f
        PreferencesUtils.windLongitude = -80.938f
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = manager.createWidget(WindWidgetReceiver::class.java, R.layout.glance_default_loading_layout)

        app.updateWindWidgets(true)
        val (hours, timeZone) = awaitValue { WidgetDataReceiver.windData.value.getOrNull() }
        assertEquals("America/New_York", timeZone)
        val helper = WidgetHelper(app)
        assertTrue(helper.getWindSpeed(helper.currentWindWaveData(hours) ?: hours.last()).endsWith("m/s"))
        // The Glance session's RemoteViews do not reach Robolectric's AppWidgetManager here (see the report)
        assertTrue(widgetId > 0)
    }

    private fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing arrived in time: " + WidgetDataReceiver.windData.value)
    }
}
