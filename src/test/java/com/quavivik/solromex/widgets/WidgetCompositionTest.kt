package com.quavivik.solromex.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
import android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
import android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
import android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.homePage.search.SearchFragment
import com.quavivik.solromex.features.home.homePage.search.viewHolder.SearchViewHolder
import com.quavivik.solromex.widgets.tide.AstronomicalDataWidgetReceiver
import com.quavivik.solromex.widgets.tide.TideWidgetReceiver
import com.quavivik.solromex.widgets.weather.WeatherWidgetReceiver
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each widget placed on the home screen, as the launcher shows it once its station's data has arrived from the backend, and a tap on it. */
@RunWith(RobolectricTestRunner::class)
class WidgetCompositionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** As the widget settings' search stores a picked weather station */
    private fun pickKeyWest() {
        PreferencesUtils.weatherId = "64a1c0de2f1b7a0001a10002"
        PreferencesUtils.weatherName = "Key West"
        PreferencesUtils.weatherLatitude = 24.551f
        PreferencesUtils.weatherLongitude = -81.808f
    }

    @Test fun weatherWidgetShowsThePickedStationsForecast() {
        pickKeyWest()
        val widgetId = placeWidget(WeatherWidgetReceiver::class.java, DpSize(300.dp, 300.dp))
        await(WidgetDataReceiver.forecastDaily)
        assertShowsData(widgetId, "Key West")
    }

    /** Soon after the app's start, while the placed widget's Glance session still runs, a station picked in the widget settings' search shows under its own name. */
    @Test fun weatherWidgetShowsTheStationPickedInTheWidgetSettings() {
        pickKeyWest()
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        val widgetId = placeWidget(WeatherWidgetReceiver::class.java, DpSize(350.dp, 200.dp))
        shownTexts(widgetId) { "Key West" in it && it.size > 2 }
        activity.navController.navigate(R.id.nav_to_widgetFragment)
        AppHost.waitFor { activity.findViewById<View>(R.id.container_weather) != null }
        activity.findViewById<View>(R.id.container_weather).performClick()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.searchFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        search.mBinding.toolbar.inputSearch.setText("galveston")
        val rows = search.mBinding.listView
        fun galveston() = (0 until rows.childCount).mapNotNull { rows.getChildViewHolder(rows.getChildAt(it)) as? SearchViewHolder }.firstOrNull { it.mBinding.data?.title == "Galveston Pier" }
        AppHost.waitFor { galveston() != null }
        galveston()!!.itemView.performClick()
        val shown = shownTexts(widgetId) { "Key West" !in it && it.size > 2 }
        assertTrue("$shown", "Galveston Pier" in shown && app.getString(R.string.sorry_no_result_found) !in shown)
    }

    @Test fun tideAndAstronomyWidgetsShowThePickedStationsTides() {
        PreferencesUtils.tideId = "64a1c0de2f1b7a0001a10001"
        PreferencesUtils.tideName = "Miami Harbor Entrance"
        PreferencesUtils.tideLatitude = 25.768f
        PreferencesUtils.tideLongitude = -80.132f
        val tide = placeWidget(TideWidgetReceiver::class.java, DpSize(300.dp, 300.dp))
        val astronomy = placeWidget(AstronomicalDataWidgetReceiver::class.java, DpSize(300.dp, 300.dp))
        await(WidgetDataReceiver.extremePoints)
        await(WidgetDataReceiver.astronomicalData)
        assertTrue("Premium Feature" in assertShowsData(tide, "Miami Harbor Entrance"))
        assertTrue("Premium Feature" in assertShowsData(astronomy, "Miami Harbor Entrance"))
    }

    /** The station's name and more than the error layout's message: the data branch was composed; a tap without premium opens the paywall. */
    private fun assertShowsData(widgetId: Int, station: String): List<String> {
        val shown = shownTexts(widgetId) { station in it && it.size > 2 }
        assertTrue("$shown", station in shown && app.getString(R.string.sorry_no_result_found) !in shown && shown.size > 2)
        assertEquals("premium", tapWidget(widgetId)?.action)
        return shown
    }
}

/** Places a widget on the home screen as a launcher does: an app-widget id bound to its receiver at a size, then the update broadcast Android sends the receiver. */
internal fun placeWidget(receiver: Class<out GlanceAppWidgetReceiver>, size: DpSize): Int {
    val app: Application = ApplicationProvider.getApplicationContext()
    val provider = ComponentName(app, receiver)
    val (width, height) = size.width.value.toInt() to size.height.value.toInt()
    val options = bundleOf(OPTION_APPWIDGET_MIN_WIDTH to width, OPTION_APPWIDGET_MAX_WIDTH to width, OPTION_APPWIDGET_MIN_HEIGHT to height, OPTION_APPWIDGET_MAX_HEIGHT to height)
    val manager = AppWidgetManager.getInstance(app)
    // The system knows the provider from the manifest's receiver
    shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider; providerInfo = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA) })
    val id = ++placedWidgets
    manager.bindAppWidgetIdIfAllowed(id, provider, options)
    // Robolectric also hands an explicit broadcast to every receiver whose filter takes its action; data that no filter takes keeps it to the component, as on Android
    val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:$id")).setComponent(provider)
    app.sendBroadcast(update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    return id
}
private var placedWidgets = 0

/** The texts the launcher shows for a placed widget (the RemoteViews that AppWidgetManager holds for its id, applied in a host view), once [shows] holds for them. */
internal fun shownTexts(id: Int, shows: (List<String>) -> Boolean): List<String> {
    var shown = emptyList<String>()
    AppHost.waitFor { shown = hostView(id)?.let(::texts).orEmpty(); shows(shown) }
    return shown
}

/** Taps a placed widget where it takes taps, as a finger would, and returns the activity that the tap starts. */
internal fun tapWidget(id: Int): Intent? {
    fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::clickable)
    hostView(id)?.let(::clickable)?.performClick()
    val app: Application = ApplicationProvider.getApplicationContext()
    var started: Intent? = null
    AppHost.waitFor(10_000) { started = shadowOf(app).nextStartedActivity; started != null }
    return started
}

private fun hostView(id: Int): View? = shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext())).getViewFor(id)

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
