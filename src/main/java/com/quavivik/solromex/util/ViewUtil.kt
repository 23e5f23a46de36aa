/*
 * Extension helpers for common Android UI jobs: animated show and hide, click wrapping, styled
 * snackbars, unit-aware measurement text, tooltip building, map marker selection and bottom-sheet
 * sizing. They keep no state of their own, and each one works only on its receiver and arguments.
 * The only call between them is setPeekHeight using getNavigationBarHeight to add the system bar
 * height to its percentage of the screen. Measurement text depends on WeatherConverter, and
 * cluster selection depends on ClusterStationRenderer.
 */
package com.quavivik.solromex.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Display
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import briridex.nextstack.com.briridex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.maps.android.clustering.ClusterManager
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.FormattableMeasureUnit
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem
import com.quavivik.solromex.features.home.map.renderer.ClusterStationRenderer
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import java.util.IllegalFormatException
import android.view.View

/**
 * Showing fades alpha up to 1 from wherever it is, so it also recovers a view whose hide was
 * interrupted. Hiding slides the view up by its own height while fading out, and it is set to GONE
 * only when that animation ends.
 */
fun View.animatedVisibility(visible: Boolean) {
    val alpha = if (visible) 1f else 0f
    if (visible) {
        if (visibility != View.VISIBLE) {
            // Start from fully transparent so the fade-in is visible.
            this.alpha = 0f
            visibility = View.VISIBLE
        }
        // translationY(0f) undoes the upward slide left by a previous hide; a hide still running
        // is replaced by this animation, so its end action does not set GONE.
        animate()
            .translationY(0f)
            .alpha(alpha)
            .setDuration(300)
            .start()
    } else {
        // Views that are already INVISIBLE or GONE are left untouched, so hiding twice starts no
        // second animation.
        if (visibility == View.VISIBLE) {
            animate()
                .translationY(-height.toFloat())
                .alpha(0f)
                .setDuration(300)
                .withEndAction { visibility = View.GONE }
                .start()
        }
    }
}

/**
 * crossinline is needed because the lambda is called from inside another lambda given to
 * SafeClickListener, not directly in this inline body.
 */
inline fun View.setSafeOnClickListener(crossinline onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

fun TabLayout.selectTabAt(index: Int) {
    // An index out of range gives a null tab, so nothing is selected and no exception is thrown.
    getTabAt(index)?.let { selectTab(it) }
}

fun RecyclerView.notifyVisibleItemsChanged() {
    // Only LinearLayoutManager and its subclasses report visible positions; with any other layout
    // manager no item is notified. Example: first 3 and last 7 give notifyItemRangeChanged(3, 5).
    val firstPos = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
    val lastPos = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
    if (firstPos != null && lastPos != null) {
        adapter?.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1)
    }
}

/**
 * By default the action dismisses the snackbar when tapped. Passing null for action skips
 * setAction entirely.
 */
fun View.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
    actionText: String = "",
    action: ((Snackbar) -> Unit)? = { it.dismiss() },
    isError: Boolean = false
): Snackbar {
    val snackbar = Snackbar.make(this, message, length)
    action?.let { callback ->
        snackbar.setAction(actionText) { callback(snackbar) }
    }
    if (isError) {
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                snackbar.context,
                R.color.snack_bar_error_background_color
            )
        )
    } else {
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                snackbar.context,
                R.color.snack_bar_success_background_color
            )
        )
    }
    snackbar.setActionTextColor(
        ContextCompat.getColor(
            snackbar.context,
            R.color.mainTextButtonColor
        )
    )
    // The snackbar is shown before it is returned, so callers can keep it to dismiss it or add
    // callbacks.
    snackbar.show()
    return snackbar
}

fun ViewPager2.nextPage() {
    // A missing adapter counts as zero items. Example: with 3 pages, page 1 moves to 2, and page 2
    // stays put.
    val count = adapter?.itemCount ?: 0
    if (count > 1 && currentItem < count - 1) {
        currentItem += 1
    }
}

/**
 * value must have the type each unit expects: Double for speed, Kelvin temperature and height, and
 * Int for pressure and distance. A mismatch silently becomes zero, so an Int 5 passed for
 * SpeedUnit is formatted as 0.0. Unknown unit types give empty text.
 */
fun TextView.setMeasurement(type: FormattableMeasureUnit, value: Any, format: String = "") {
    val valueStr = when (type) {
        is SpeedUnit -> WeatherConverter.speedValue(type, (value as? Double) ?: 0.0)
        is TemperatureUnit -> WeatherConverter.tempValueByKelvin(type, (value as? Double) ?: 0.0)
        is PressureUnit -> WeatherConverter.pressureValue(type, (value as? Int) ?: 0)
        is DistanceUnit -> WeatherConverter.distanceValue(type, (value as? Int) ?: 0)
        is HeightUnit -> WeatherConverter.heightValue(type, (value as? Double) ?: 0.0)
        else -> ""
    }
    text = if (format.isNotBlank()) {
        try {
            // The converted value is passed as a String, so a format such as "%d" throws a
            // subclass of IllegalFormatException and the unformatted value is shown instead.
            String.format(format, valueStr)
        } catch (ex: IllegalFormatException) {
            valueStr
        }
    } else {
        valueStr
    }
}

fun ClusterManager<StationClusterItem>.selectItem(clusterItem: StationClusterItem?) {
    (renderer as? ClusterStationRenderer)?.selectClusterItem(clusterItem)
}

/**
 * The fragment must be attached and its view created, because requireContext and
 * viewLifecycleOwner throw otherwise. Binding to the view lifecycle dismisses the balloon when the
 * view is destroyed.
 */
fun Fragment.balloon(@LayoutRes layoutRes: Int): Balloon =
    Balloon.Builder(requireContext())
        .setMaxWidthRatio(0.8f)
        .setLayout(layoutRes)
        .setLifecycleOwner(viewLifecycleOwner)
        .setBackgroundColorResource(R.color.tooltip_background_color)
        .setCornerRadius(8f)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowDrawableResource(R.drawable.arrow_tooltip)
        .setArrowBottomPadding(-3)
        .build()

fun BottomSheetDialogFragment.setPeekHeight(percentageH: Int) {
    // This requires the fragment's context to be an AppCompatActivity and its view to already
    // exist for requireView.
    val wm = (context as AppCompatActivity).windowManager
    val defaultDisplay = wm.defaultDisplay
    if (defaultDisplay != null) {
        val dm = Resources.getSystem().displayMetrics
        val bottomSheet = requireView()
        val params = bottomSheet.layoutParams
        // Dividing by 100f keeps the fraction, since integer division would turn 50 into 0.
        // Example: a height of 2000, 50 percent and a 120 pixel bar give 1120.
        params.height = (dm.heightPixels * (percentageH / 100f) + getNavigationBarHeight(
            defaultDisplay
        )).toInt()
        bottomSheet.layoutParams = params
    }
}

// Difference between the real display height and the usable height.
private fun getNavigationBarHeight(display: Display): Int {
    var navigationBarHeight = 0
    val dm = DisplayMetrics()
    // usableHeight must be read before getRealMetrics overwrites the same DisplayMetrics. Example:
    // real 2400 and usable 2280 give 120, and an equal or smaller real height gives 0.
    display.getMetrics(dm)
    val usableHeight = dm.heightPixels
    display.getRealMetrics(dm)
    val realHeight = dm.heightPixels
    if (realHeight > usableHeight) {
        navigationBarHeight = realHeight - usableHeight
    }
    return navigationBarHeight
}
