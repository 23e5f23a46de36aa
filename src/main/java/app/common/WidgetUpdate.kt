/*
 * Sends ACTION_APPWIDGET_UPDATE broadcasts to each home-screen widget receiver and provides small
 * UI helpers. Each update function builds an explicit intent per receiver and looks up the ids of
 * that receiver's placed widgets from AppWidgetManager. It attaches those ids with a
 * "station_changed" flag and broadcasts the intent. updateAllWidgets sends to all seven receivers
 * with the flag false. The remaining helpers read a tablet flag, open a URL and show a two-button
 * dialog with white button text.
 */
package app.common

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quavivik.solromex.R
import com.quavivik.solromex.widgets.tide.AstronomicalDataWidgetReceiver
import com.quavivik.solromex.widgets.tide.TideWidgetReceiver
import com.quavivik.solromex.widgets.wave.WaveTableWidgetReceiver
import com.quavivik.solromex.widgets.wave.WaveWidgetReceiver
import com.quavivik.solromex.widgets.weather.WeatherWidgetReceiver
import com.quavivik.solromex.widgets.wind.WindTableWidgetReceiver
import com.quavivik.solromex.widgets.wind.WindWidgetReceiver

/**
 * Both tide-related receivers get the same isChanges value under "station_changed".
 */
fun Context.updateTideWidgets(isChanges: Boolean) {
    val tideWidgetIntent = Intent(this, TideWidgetReceiver::class.java)
    tideWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val astronomicalDataWidgetIntent = Intent(this, AstronomicalDataWidgetReceiver::class.java)
    astronomicalDataWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    // The ids are looked up per receiver component. When no widget is placed, the array is empty
    // and the broadcast is still sent.
    val tideWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                TideWidgetReceiver::class.java
            )
        )

    val astronomicalDataWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                AstronomicalDataWidgetReceiver::class.java
            )
        )

    // Puts the ids under the standard extra that names which widgets this update targets.
    tideWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, tideWidgetIds)
    tideWidgetIntent.putExtra("station_changed", isChanges)

    astronomicalDataWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, astronomicalDataWidgetIds)
    astronomicalDataWidgetIntent.putExtra("station_changed", isChanges)

    // The intents are explicit, so each broadcast reaches only its named receiver.
    sendBroadcast(tideWidgetIntent)
    sendBroadcast(astronomicalDataWidgetIntent)
}

/**
 * Follows the tide flow but sends to the plain wave widget before the wave table widget.
 */
fun Context.updateWaveWidgets(isChanges: Boolean) {
    val waveTableWidgetIntent =
        Intent(this, WaveTableWidgetReceiver::class.java)
    waveTableWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val waveWidgetIntent = Intent(this, WaveWidgetReceiver::class.java)
    waveWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val waveWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                WaveWidgetReceiver::class.java
            )
        )

    val waveTableWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                WaveTableWidgetReceiver::class.java
            )
        )

    waveWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, waveWidgetIds)
    waveWidgetIntent.putExtra("station_changed", isChanges)

    waveTableWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, waveTableWidgetIds)
    waveTableWidgetIntent.putExtra("station_changed", isChanges)

    sendBroadcast(waveWidgetIntent)
    sendBroadcast(waveTableWidgetIntent)
}

/**
 * Follows the same pattern for wind, sending to the plain widget before the table widget.
 */
fun Context.updateWindWidgets(isChanges: Boolean) {
    val windTableWidgetIntent =
        Intent(this, WindTableWidgetReceiver::class.java)
    windTableWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val windWidgetIntent = Intent(this, WindWidgetReceiver::class.java)
    windWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val windWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                WindWidgetReceiver::class.java
            )
        )
    val windTableWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                WindTableWidgetReceiver::class.java
            )
        )

    windWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, windWidgetIds)
    windWidgetIntent.putExtra("station_changed", isChanges)

    windTableWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, windTableWidgetIds)
    windTableWidgetIntent.putExtra("station_changed", isChanges)

    sendBroadcast(windWidgetIntent)
    sendBroadcast(windTableWidgetIntent)
}

/**
 * Weather has a single receiver, so only one broadcast is sent.
 */
fun Context.updateWeatherWidgets(isChanges: Boolean) {

    val weatherWidgetIntent = Intent(this, WeatherWidgetReceiver::class.java)
    weatherWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)

    val weatherWidgetIds = AppWidgetManager.getInstance(applicationContext)
        .getAppWidgetIds(
            ComponentName(
                this,
                WeatherWidgetReceiver::class.java
            )
        )

    weatherWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weatherWidgetIds)
    weatherWidgetIntent.putExtra("station_changed", isChanges)

    sendBroadcast(weatherWidgetIntent)
}

/**
 * Sends to weather, wind, wave and tide in that order, always marking the station as unchanged.
 */
fun Context.updateAllWidgets() {
    updateWeatherWidgets(false)
    updateWindWidgets(false)
    updateWaveWidgets(false)
    updateTideWidgets(false)
}

fun isTablet(context: Context): Boolean {
    // The boolean resource resolves against the current configuration, so the matching resource
    // qualifier decides the value.
    return context.resources.getBoolean(R.bool.isTablet)
}

/**
 * Does nothing when no installed app can view the URI, because the ActivityNotFoundException is
 * swallowed.
 */
fun openUrl(context: Context, url: String) {
    try {
        val webpage: Uri = Uri.parse(url)
        val intent: Intent = Intent(Intent.ACTION_VIEW, webpage)
        context.startActivity(intent)
    } catch (_: PackageManager.NameNotFoundException) {
    } catch (_: ActivityNotFoundException) {
    }
}

/**
 * The positive and negative ids are nullable in the signature, but both must be given, since a
 * null throws NullPointerException. When mView is given it is shown together with the message.
 */
fun showAlertDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positive: Int?,
    positiveClickable: (DialogInterface) -> Unit,
    @StringRes negative: Int?,
    negativeClickable: ((DialogInterface) -> Unit)? = null,
    mView: View? = null
) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    mView?.run {
        builder.setView(this)
    }

    builder.setMessage(message)
    builder.setCancelable(true)


    // The positive click calls positiveClickable with the dialog. The negative handler is optional
    // and may be left null.
    builder.setPositiveButton(positive!!) { dialog, id ->
        positiveClickable.invoke(dialog)
    }

    builder.setNegativeButton(negative!!) { dialog, id ->
        negativeClickable?.invoke(dialog)
        // User cancelled the dialog
    }

    builder.create()
    val alert = builder.create()
    // Shows the dialog before recoloring, because AlertDialog buttons exist only after show and
    // getButton returns null before that.
    alert.show()
    // Both buttons are forced to white so they match each other regardless of the theme's button
    // color.
    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
        ContextCompat.getColor(context, R.color.white)
    )
    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
        ContextCompat.getColor(context, R.color.white)
    )
}
