/*
 * Extension and top-level helpers for Android UI and device work: resolving error messages,
 * reading the network country, device id and app version, hiding the soft keyboard, showing
 * two-button dialogs, loading weather icons, scaling text, reloading a navigation destination,
 * detecting dark mode and converting between dp and px. The functions share no state; each reads
 * what it needs from the Context, Resources or system service it is given. showWeatherImage relies
 * on isDarkMode, and the dp/px conversions use the system display density rather than that of any
 * particular context.
 */
package com.quavivik.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.quavivik.core.R
import com.quavivik.core.model.ErrorResponse

/**
 * Prefers a non-empty message; otherwise falls back to the string resource messageId, and to an
 * empty string when both are absent.
 */
fun ErrorResponse.getMessage(context: Context): String =
    message.orEmpty().ifEmpty {
        messageId?.let {
            context.getString(it)
        } ?: ""
    }

@SuppressLint("HardwareIds")
fun Context.getCountryCode(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The ISO code comes from the registered network rather than the SIM, and is upper-cased so
    // callers get one fixed case.
    return telephonyManager.networkCountryIso.uppercase()
}

@Suppress("HardwareIds")
fun Context.getUniqueKey(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

fun Context.getAppVersionName(): String =
    try {
        // API 33 and later use the PackageInfoFlags overload, older releases the int-flag one; an
        // unknown package name yields an empty string.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }

fun Context.getAppVersionCode(): Long {
    var versionCode = 0L
    try {
        val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        // longVersionCode exists from API 28; earlier releases only have the int versionCode,
        // widened here. If the package lookup fails the result stays 0.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pInfo.longVersionCode
        } else {
            pInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionCode
}

fun hideKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    // If no view currently has focus, create a new one, just so we can grab a window token
    if (view == null) {
        view = View(activity)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Both buttons share listener, which tells them apart by its which argument
 * (DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE).
 */
fun showAlertWithButtons(context: Context, @StringRes message: Int, @StringRes neg: Int, @StringRes pos: Int, listener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton(neg, listener)
        .setPositiveButton(pos, listener)
        .create()
        .show()
}

fun showWeatherImage(imageView: ImageView, id: Int?, forceDarkIcon: Boolean = false) {
    // A null id becomes -1 and, like any unlisted id, falls to the clear-sky icon. The ranges
    // don't overlap, so branch order doesn't decide the result; for example 511 lands on freezing
    // rain because 500..504 excludes it.
    val weatherIcon = when (id ?: -1) {
        800 -> R.drawable.ic_clear_sky
        801 -> R.drawable.ic_few_clouds
        802 -> R.drawable.ic_scattered_clouds
        in 803..804 -> R.drawable.ic_broken_clouds

        in 201..202 -> R.drawable.ic_thunderstorm_with_rain // thunderstorm & rain
        230, 231, 232 -> R.drawable.ic_thunderstorm_with_rain

        in 210..212 -> R.drawable.ic_thunderstorm // light and heavy thunderstorm
        221 -> R.drawable.ic_thunderstorm

        in 310..314 -> R.drawable.ic_drizzle_rain // drizzle and rain intensity
        in 300..302 -> R.drawable.ic_drizzle // drizzle
        321 -> R.drawable.ic_drizzle

        in 500..504 -> R.drawable.ic_shower_rain // rain intensity
        520, 521, 522 -> R.drawable.ic_shower_rain
        531 -> R.drawable.ic_shower_rain

        in 600..602 -> R.drawable.ic_snow // snow
        511, 611, 612, 613, 615, 616 -> R.drawable.ic_freezing_rain
        in 620..622 -> R.drawable.ic_shower_snow

        701, 711, 721 -> R.drawable.ic_mist // mist

        731, 741, 751, 761, 762 -> R.drawable.ic_mist // fog, sand and dust

        771 -> R.drawable.ic_squalls // squalls
        781 -> R.drawable.ic_tornado // tornado

        else -> R.drawable.ic_clear_sky
    }
    val drawable = ContextCompat.getDrawable(imageView.context, weatherIcon)!!
    // The color filter is applied only when forceDarkIcon is set and the device is in night mode;
    // mutate gives this drawable its own state, so the filter doesn't tint other drawables from
    // the same resource.
    val drawableIcon = if (forceDarkIcon && imageView.context.isDarkMode()) drawable.mutate().apply {
        colorFilter = PorterDuffColorFilter(Color.parseColor("#10000000"), PorterDuff.Mode.SRC_ATOP)
    } else drawable
    // Coil's app-wide image loader delivers the drawable into imageView asynchronously once the
    // request is enqueued.
    drawableIcon.let {
        imageView.context.let { context ->
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(it).target(imageView).build())
        }
    }
}

fun Context.changeApplicationTextSize(scale: Float) {
    resources.configuration.apply {
        // scale is a setting index, not a factor: 0 to 3 map to font scales 0.8, 1.0, 1.1 and 1.2,
        // so 2f gives 1.1. Any other value leaves the configuration untouched.
        when (scale) {
            0f -> 0.8f
            1f -> 1.0f
            2f -> 1.1f
            3f -> 1.2f
            else -> null
        }?.let {
            fontScale = it
            // fontScale is written on the Resources' own configuration object, and
            // updateConfiguration then applies it to those Resources with the current display
            // metrics.
            resources.updateConfiguration(this, resources.displayMetrics)
        }
    }
}

fun Fragment.recreate() {
    // Navigating to the current destination while popping up to it inclusively replaces the shown
    // fragment with a fresh instance built from the same arguments, using fade transitions;
    // without a current destination nothing happens.
    findNavController().currentDestination?.id?.let { id ->
        findNavController().navigate(id, arguments, NavOptions.Builder()
                .setPopUpTo(id, true)
                .setEnterAnim(android.R.anim.fade_in)
                .setExitAnim(android.R.anim.fade_out)
                .setPopEnterAnim(android.R.anim.fade_in)
                .setPopExitAnim(android.R.anim.fade_out)
                .build()
        )
    }
}

fun Context.isDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Divides by the system density and truncates: at density 2.75, 100.toDp() gives 36 (from
 * 36.36...).
 */
fun Int.toDp(): Int = (this.toFloat() / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by the system density and truncates toward zero: at density 2.75, 10.toPx() gives 27
 * (from 27.5).
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The Float forms convert the same way and also truncate the result to Int.
 */
fun Float.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
