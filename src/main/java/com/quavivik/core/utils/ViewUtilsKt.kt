/*
 * Small Android view helpers: font scaling from a stored step, network country lookup, error text
 * resolution, keyboard hiding, a two-button confirm dialog and weather icon loading through Coil.
 * Each function acts only on the context, view or activity it receives and keeps no state of its
 * own.
 */
package com.quavivik.core.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavivik.core.model.ErrorResponse
import coil.load
import com.quavivik.core.R

fun Context.applyFontScale(fontSize: Float) {
    // Steps 0 to 3 map to scales 0.8 to 1.2; any other value leaves the configuration untouched.
    // The new scale is written into the resources' current configuration, so later resource
    // lookups through this context use it.
    val fontScale = when (fontSize) {
        0f -> 0.8f
        1f -> 1.0f
        2f -> 1.1f
        3f -> 1.2f
        else -> null
    }

    fontScale?.let { scale ->
        val configuration = getResources().configuration
        configuration.fontScale = scale
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics())
    }
}

fun Context.getNetworkCountry() : String{
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val countryCodeValue = tm.networkCountryIso
    // Kotlin's uppercase() does not depend on the default locale, so "tr" always becomes "TR".
    return countryCodeValue.uppercase()

}

fun ErrorResponse.resolveText(context: Context) : String{
    // A non-empty message wins, then the string resource for messageId, then an empty string when
    // neither is present.
    return message?.takeIf { it.isNotEmpty() } ?: messageId?.let { context.getString(it) } ?: ""
}

fun FragmentActivity.hideKeyboardInActivity() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new unattached View stands in, so a View is always available for
    // the call.
    val view: View = currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showConfirmDialog(context: Context, @StringRes text : Int, listener: DialogInterface.OnClickListener) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setMessage(text)
    // Both buttons share one listener, which must tell them apart by its which argument
    // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
    builder.setPositiveButton(R.string.btn_text_ok,listener)
    builder.setNegativeButton(R.string.btn_text_cancel,listener)
    builder.create().show()


}

fun loadWeatherIcon(imageView: ImageView, code: Int?, tintForDarkMode: Boolean) {
    // A null or unlisted code falls through to ic_0. Ranges and single codes in one branch share
    // an icon.
    val icon: Int = when (code) {
        in 201..202, in 230..232 -> R.drawable.ic_8
        in 210..212, 221 -> R.drawable.ic_7
        in 310..314 -> R.drawable.ic_15
        in 300..302, 321 -> R.drawable.ic_14
        in 500..504, in 520..522, 531 -> R.drawable.ic_27
        in 600..602 -> R.drawable.ic_30
        511, 611, 612, 613, 615, 616 -> R.drawable.ic_33
        in 620..622 -> R.drawable.ic_28
        701, 711, 721, 731, 741, 751, 761, 762 -> R.drawable.ic_53
        771 -> R.drawable.ic_31
        781 -> R.drawable.ic_50
        801 -> R.drawable.ic_34
        802 -> R.drawable.ic_44
        803, 804 -> R.drawable.ic_4
        else -> R.drawable.ic_0
    }
    val d = ContextCompat.getDrawable(imageView.context, icon) as Drawable
    val isNightMode = (imageView.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val drawable = if (tintForDarkMode && isNightMode)
        // mutate() gives this drawable its own state, so the color filter does not reach other
        // users of the same resource. The tint applies only when requested and the UI is in night
        // mode.
        d.mutate().apply {
            colorFilter =
                PorterDuffColorFilter(Color.parseColor("#10000000"), PorterDuff.Mode.SRC_ATOP)
        } else d
    // Coil's load extension sets the already resolved drawable on the view.
    imageView.load(drawable)
}
