/*
 * Supplies a data-binding attribute that picks the search row's icon from a flag.
 */
package com.quavivik.solromex.features.home.homePage.search.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import briridex.nextstack.com.briridex.R

object SearchBinding {

    @JvmStatic
    @BindingAdapter("app:showSearchIcon")
    fun setImage(imageView: ImageView, isPlace: Boolean) {
        // True selects the map-navigation drawable and false the station-search one. A when over
        // both Boolean values needs no else branch.
        val imageRes = when (isPlace) {
            true -> R.drawable.ic_map_nav
            false -> R.drawable.ic_station_search
        }
        imageView.setImageResource(imageRes)
    }

}
