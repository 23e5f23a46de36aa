package com.quavivik.solromex.util

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import briridex.nextstack.com.briridex.R

import com.quavivik.solromex.widgets.tide.AstronomicalDataWidgetReceiver
import com.quavivik.solromex.widgets.tide.TideWidgetReceiver
import com.quavivik.solromex.widgets.wave.WaveTableWidgetReceiver
import com.quavivik.solromex.widgets.wave.WaveWidgetReceiver
import com.quavivik.solromex.widgets.weather.WeatherWidgetReceiver
import com.quavivik.solromex.widgets.wind.WindTableWidgetReceiver
import com.quavivik.solromex.widgets.wind.WindWidgetReceiver

/**
 * Each group reports with stationChanged left false. A kind with no placed widgets still gets its
 * broadcast, carrying an empty id array.
 */
fun Context.updateAllWidgets() {
    updateWeatherWidgets()
    updateWindWidgets()
    updateWaveWidgets()
    updateTideWidgets()
}

/**
 * The value is treated as dp and scaled by the current display density. At density 2.0, an input
 * of 8 returns 16.
 */
fun Context.convertDpToPx(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sp,
        this.resources.displayMetrics
    )
}

/**
 * Update weather widgets.
 * Updating weather widgets by sending broadcast.
 *
 * @param stationChanged - true if station changed.
 */
fun Context.updateWeatherWidgets(stationChanged: Boolean = false) {
    // The intent names its receiver class, so only that provider gets this update action.
    val weatherIntent = Intent(this, WeatherWidgetReceiver::class.java)
    weatherIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    // These ids belong to this receiver's component only. They are the ids the receiver is asked
    // to refresh.
    val weatherWidgetIds =
        AppWidgetManager.getInstance(applicationContext)
            .getAppWidgetIds(ComponentName(this, WeatherWidgetReceiver::class.java))

    weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weatherWidgetIds)
    weatherIntent.putExtra("station_changed", stationChanged)
    sendBroadcast(weatherIntent)
}

/**
 * Update wind widgets.
 * Updating wind widgets by sending broadcast.
 *
 * @param stationChanged - true if station changed.
 */
fun Context.updateWindWidgets(stationChanged: Boolean = false) {
    val windTableIntent = Intent(this, WindTableWidgetReceiver::class.java)
    windTableIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    // Wind has two providers. Each has its own ids and its own broadcast, and both carry the same
    // station_changed flag.
    val windIntent = Intent(this, WindWidgetReceiver::class.java)
    windIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    val windWidgetIds =
        AppWidgetManager.getInstance(applicationContext)
            .getAppWidgetIds(ComponentName(this, WindWidgetReceiver::class.java))

    val windTableWidgetIds =
        AppWidgetManager.getInstance(applicationContext)
            .getAppWidgetIds(ComponentName(this, WindTableWidgetReceiver::class.java))

    windIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, windWidgetIds)
    windIntent.putExtra("station_changed", stationChanged)

    windTableIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, windTableWidgetIds)
    windTableIntent.putExtra("station_changed", stationChanged)

    sendBroadcast(windIntent)
    sendBroadcast(windTableIntent)
}

/**
 * Update wave widgets.
 * Updating wave widgets by sending broadcast.
 *
 * @param stationChanged - true if station changed.
 */
fun Context.updateWaveWidgets(stationChanged: Boolean = false) {
    val waveTableIntent = Intent(this, WaveTableWidgetReceiver::class.java)
    waveTableIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    // Wave has two providers, handled the same way as the two wind providers.
    val waveIntent = Intent(this, WaveWidgetReceiver::class.java)
    waveIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    val waveWidgetIds =
        (AppWidgetManager.getInstance(applicationContext))
            .getAppWidgetIds(ComponentName(this, WaveWidgetReceiver::class.java))

    val waveTableWidgetIds =
        (AppWidgetManager.getInstance(applicationContext))
            .getAppWidgetIds(ComponentName(this, WaveTableWidgetReceiver::class.java))

    waveIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, waveWidgetIds)
    waveIntent.putExtra("station_changed", stationChanged)

    waveTableIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, waveTableWidgetIds)
    waveTableIntent.putExtra("station_changed", stationChanged)

    sendBroadcast(waveIntent)
    sendBroadcast(waveTableIntent)
}

/**
 * Update tide widgets.
 * Updating tide widgets by sending broadcast.
 *
 * @param stationChanged - true if tide station changed.
 */
fun Context.updateTideWidgets(stationChanged: Boolean = false) {
    val tideIntent = Intent(this, TideWidgetReceiver::class.java)
    tideIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    // Astronomical-data widgets refresh together with tide widgets and get the same
    // station_changed flag.
    val astronomicalIntent = Intent(this, AstronomicalDataWidgetReceiver::class.java)
    astronomicalIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    val tideWidgetIds =
        (AppWidgetManager.getInstance(applicationContext))
            .getAppWidgetIds(ComponentName(this, TideWidgetReceiver::class.java))

    val astronomicalWidgetIds =
        (AppWidgetManager.getInstance(applicationContext))
            .getAppWidgetIds(ComponentName(this, AstronomicalDataWidgetReceiver::class.java))

    tideIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, tideWidgetIds)
    tideIntent.putExtra("station_changed", stationChanged)

    astronomicalIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, astronomicalWidgetIds)
    astronomicalIntent.putExtra("station_changed", stationChanged)

    sendBroadcast(tideIntent)
    sendBroadcast(astronomicalIntent)
}

/**
 * Show custom dialog with buttons.
 *
 * @param title - title of dialog (string resource id).
 * @param message - message of dialog (string resource id).
 * @param positiveButtonText - text on positive button (string resource id). Null for no button.
 * @param positiveButtonAction - block to run if positive button clicked (add your action here).
 * @param negativeButtonText - text on negative button (string resource id). Null for no button.
 * @param negativeButtonAction - block to run if negative button clicked (add your action here).
 * @param cancelable - true if dialog cancelable.
 * @param contentView - custom alert view.
 *
 */
fun Context.showAlert(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonText: Int? = null,
    positiveButtonAction: ((dialogInterface: DialogInterface) -> Unit)? = null,
    @StringRes negativeButtonText: Int? = null,
    negativeButtonAction: ((dialogInterface: DialogInterface) -> Unit)? = null,
    cancelable: Boolean = true,
    contentView: View? = null
) {
    val dialogBuilder = AlertDialog.Builder(this)
    dialogBuilder.apply {
        setTitle(title)
        // The custom view and the message are both set, so the message still shows when
        // contentView is given.
        if (contentView != null) {
            setView(contentView)
        }
        setMessage(message)
        setCancelable(cancelable)
        positiveButtonText?.let { posText ->
            setPositiveButton(
                posText
            ) { di, _ ->
                positiveButtonAction?.invoke(di)
            }
        }
        negativeButtonText?.let { negText ->
            setNegativeButton(
                negText
            ) { di, _ ->
                negativeButtonAction?.invoke(di)
                // The negative button dismisses the dialog itself after running its action.
                di?.dismiss()
            }
                .create()
        }
    }.show().apply {
        this.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                this@showAlert,
                R.color.mainTextColor
            )
        )
        this.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                this@showAlert,
                R.color.mainTextColor
            )
        )
    }
}

/**
 * Checks if device is tablet.
 *
 * @return - true for tablet and false for mobile device.
 */
fun Context.isTablet(): Boolean {
    // The answer comes from the boolean resource picked for the current configuration. Nothing
    // about the screen is measured here.
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.navigateTo(uriString: String, alternateUriString: String? = null) {
    // If no activity handles uriString, the alternate is tried once. The nested call gets no
    // alternate, so the retry stops there, and a failure in it is caught inside that call.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uriString)
            )
        )
    } catch (e: PackageManager.NameNotFoundException) {
        alternateUriString?.let { navigateTo(it) }
    } catch (nf: ActivityNotFoundException) {
        alternateUriString?.let { navigateTo(it) }
    }
}

fun Context.navigateToFB(pageId: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(getFacebookUrl(pageId))
    // The first URI may use the fb scheme. If no activity opens it, the same intent is retried
    // with the web URL, and a failure on that second try is not caught here.
    try {
        startActivity(intent)
    } catch (nf: ActivityNotFoundException) {
        //open in browser
        intent.data = Uri.parse("https://www.facebook.com/$pageId")
        startActivity(intent)
    }
}

val Context.isDarkMode: Boolean
    get() {
        // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so the system uiMode decides. Any
        // other mode except MODE_NIGHT_YES counts as light.
        return if (AppCompatDelegate.getDefaultNightMode() == -1) {
            resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            true
        } else {
            false
        }
    }

/**
 * A method to get a facebook page url.
 *
 * @param fbPageId - facebook page id.
 * @return - the page url, for the facebook app if installed.
 */
private fun Context.getFacebookUrl(fbPageId: String): String {
    // The web URL stays the result when the app package is not installed, since
    // NameNotFoundException leaves it unchanged.
    var url = "https://www.facebook.com/$fbPageId"
    try {
        val packageManager = this.packageManager
        // longVersionCode exists from API 28 (P). Older releases read the int versionCode instead.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo("com.facebook.katana", 0).longVersionCode
        } else {
            packageManager.getPackageInfo("com.facebook.katana", 0).versionCode.toLong()
        }
        // Installed versions at or above this code get the facewebmodal link wrapping the web URL.
        // Lower versions get the page-id link.
        url = if (versionCode >= 3002850) {
            "fb://facewebmodal/f?href=$url"
        } else {
            "fb://page/$fbPageId"
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return url
}
