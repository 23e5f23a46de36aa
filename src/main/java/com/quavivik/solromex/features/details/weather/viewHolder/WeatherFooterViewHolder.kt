/*
 * Shows one expandable card holding a group of weather logs, with a date header taken from the
 * first log and a nested list of log rows. The nested list is styled once when the holder is
 * built. bind stores the expanded flag, sets the date, installs the click toggle and renders the
 * list without notifying. A click flips the flag and re-renders the list. It then reports the new
 * state through onVisibilityChanged once the nested list has laid out again.
 */
package com.quavivik.solromex.features.details.weather.viewHolder

import android.content.SharedPreferences
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemWeatherFooterBinding
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.quavivik.core.utils.TimeUtils
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.weather.adapter.WeatherFooterLogAdapter
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import kotlinx.coroutines.launch

class WeatherFooterViewHolder(
    internal val itemBinding: ItemWeatherFooterBinding,
    private val sharedPreferences: SharedPreferences
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Set from each bind and flipped on each click; the click path and the layout callback both
     * read this field.
     */
    private var isExpanded = false
    /**
     * Invoked only after a click, never from bind, with the data of the card and its new expanded
     * state.
     */
    var onVisibilityChanged: ((WeatherBottomData, Boolean) -> Unit)? = null

    /**
     * The divider decoration is added once per holder; adding it in bind would stack another
     * divider on every rebind.
     */
    init {
        initChildRecyclerView()
    }

    fun bind(weatherBottomData: WeatherBottomData, expanded: Boolean) {
        this.isExpanded = expanded
        setData(weatherBottomData)
        initVisibilityListener(weatherBottomData)
        // withNotify is false here so binding or rebinding never fires onVisibilityChanged.
        handleVisibility(weatherBottomData, expanded, false)
    }

    private fun setData(weatherBottomData: WeatherBottomData) {
        itemView.autoDisposeScope.launch {
            // logs must be non-empty, since first() throws on an empty list.
            val date = TimeUtils.formatStringDate(
                weatherBottomData.logs.first().dateTxt,
                TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                TimeUtils.TimeFormat.TIME_FORMAT_MONTH_DAY_YEAR,
                "Etc/UTC",
                DetailsTimezoneProvider.timezone
            )
            itemBinding.labelDate.text = date
        }
    }

    private fun initVisibilityListener(weatherBottomData: WeatherBottomData) {
        // Replaced on each bind so the toggle always captures the data currently shown in this
        // card.
        itemBinding.root.setOnClickListener {
            isExpanded = !isExpanded
            handleVisibility(weatherBottomData, isExpanded, true)
        }
    }

    private fun handleVisibility(
        weatherBottomData: WeatherBottomData,
        isExpanded: Boolean,
        withNotify: Boolean
    ) {
        // A fresh adapter on every call means the list is rebuilt from scratch rather than diffed
        // against the previous contents.
        val adapter = WeatherFooterLogAdapter(sharedPreferences)
        itemBinding.listLogs.adapter = adapter

        @DrawableRes
        val arrowRes = if (isExpanded) {
            R.drawable.ic_arrow_up_24
        } else {
            R.drawable.ic_arrow_down_24
        }

        val logs = weatherBottomData.logs
        // When collapsed only the first log is shown, so for example eight logs collapse to one
        // row.
        val logsToShow = if (isExpanded) logs else listOf(logs.first())
        itemBinding.actionCollapse.setImageResource(arrowRes)
        // The layout listener is registered before submitList so it is already attached for the
        // layout the new list causes.
        if (withNotify) {
            notifyForViewHolderChanges(weatherBottomData)
        }
        adapter.submitList(logsToShow, isExpanded)
    }

    private fun notifyForViewHolderChanges(weatherBottomData: WeatherBottomData) {
        // The listener removes itself after the first layout change, giving exactly one callback
        // per click. It reads the current value of the field.
        itemBinding.listLogs.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                onVisibilityChanged?.invoke(weatherBottomData, isExpanded)
                v.removeOnLayoutChangeListener(this)
            }
        })
    }

    private fun initChildRecyclerView() {
        itemBinding.listLogs.isNestedScrollingEnabled = false
        // Density scales the divider to physical pixels. With density 2.0 the divider is 1px, and
        // with density 1.0 it truncates to 0.
        val scale = itemBinding.listLogs.resources.displayMetrics.density
        val decoration = MaterialDividerItemDecoration(itemBinding.listLogs.context, MaterialDividerItemDecoration.VERTICAL)
        decoration.isLastItemDecorated = false
        decoration.dividerThickness = (0.5 * scale).toInt()
        // With no item animator, changes to the nested list are applied without animation.
        itemBinding.listLogs.itemAnimator = null
        itemBinding.listLogs.addItemDecoration(decoration)
    }

}
