package com.quavivik.solromex.widgets

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.util.updateTideWidgets
import com.quavivik.solromex.util.updateWeatherWidgets
import com.quavivik.solromex.widgets.tide.AstronomicalDataWidget
import com.quavivik.solromex.widgets.tide.TideWidget
import com.quavivik.solromex.widgets.weather.WeatherWidget
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each widget's composition, as Glance hands it to the launcher, once its station's data has arrived from the backend. */
@RunWith(RobolectricTestRunner::class)
class WidgetCompositionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun weatherWidgetShowsThePickedStationsForecast() {
        PreferencesUtils.weatherId = "64a1c0de2f1b7a0001a10002"
        PreferencesUtils.weatherName = "Key West"
        PreferencesUtils.weatherLatitude = 24.551f
        PreferencesUtils.weatherLongitude = -81.808f
        app.updateWeatherWidgets(true)
        await(WidgetDataReceiver.forecastDaily)
        assertShowsData(WeatherWidget(), "Key West")
    }

    @Test fun tideAndAstronomyWidgetsShowThePickedStationsTides() {
        PreferencesUtils.tideId = "64a1c0de2f1b7a0001a10001"
        PreferencesUtils.tideName = "Miami Harbor Entrance"
        PreferencesUtils.tideLatitude = 25.768f
        PreferencesUtils.tideLongitude = -80.132f
        app.updateTideWidgets(true)
        await(WidgetDataReceiver.extremePoints)
        await(WidgetDataReceiver.astronomicalData)
        assertShowsData(TideWidget(), "Miami Harbor Entrance")
        assertShowsData(AstronomicalDataWidget(), "Miami Harbor Entrance")
    }

    /** The station's name and more than the error layout's message: the data branch was composed. */
    private fun assertShowsData(widget: GlanceAppWidget, station: String) {
        val shown = shownTexts(widget, DpSize(300.dp, 300.dp))
        assertTrue("$shown", station in shown && app.getString(R.string.sorry_no_result_found) !in shown && shown.size > 2)
    }
}

/** The texts a launcher shows for a widget's composition at a size: its RemoteViews applied in a widget host view (only there do lazy lists get their rows). */
internal fun shownTexts(widget: GlanceAppWidget, size: DpSize): List<String> {
    val app: Application = ApplicationProvider.getApplicationContext()
    val views = runBlocking { widget.compose(app, size = size) }
    return texts(views.apply(app, AppWidgetHostView(app)))
}

/** The texts of a widget's RemoteViews applied to a view, a lazy list's rows included. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    is AdapterView<*> -> view.adapter?.let { rows -> (0 until rows.count).flatMap { texts(rows.getView(it, null, view)) } }.orEmpty()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The value a widget data flow holds once the backend has answered. */
internal fun <T> await(flow: StateFlow<Result<T?>>): T {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        flow.value.getOrNull()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("nothing arrived in time: " + flow.value)
}
