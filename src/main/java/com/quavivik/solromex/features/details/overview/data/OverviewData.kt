/*
 * Supplies a fixed list of seven overview rows, from temperature to cloudiness, each created with
 * an empty value.
 */
package com.quavivik.solromex.features.details.overview.data

import briridex.nextstack.com.briridex.R

import com.quavivik.local.model.OverviewBottomModel

object OverviewData {

    /**
     * A single shared mutable list, so a change made through it is seen by every user of
     * OverviewData. Every row uses the same thermometer icon.
     */
    val overviewBottomList: MutableList<OverviewBottomModel> = mutableListOf(
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Temperature", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Feels like", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Humidity", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Pressure", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Wind", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Visibility", value = ""),
        OverviewBottomModel(image = R.drawable.ic_thermometer, title = "Cloudiness", value = ""),
    )
}
