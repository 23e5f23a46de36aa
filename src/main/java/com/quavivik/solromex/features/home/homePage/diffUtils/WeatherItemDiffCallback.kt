package com.quavivik.solromex.features.home.homePage.diffUtils

import androidx.recyclerview.widget.DiffUtil
import com.quavivik.domain.model.results.weather.Data

/**
 * Rows are the same station when their ids match; a changed favourite flag or title rebinds the row.
 */
object WeatherItemDiffCallback : DiffUtil.ItemCallback<Data>() {
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean = oldItem == newItem
}
