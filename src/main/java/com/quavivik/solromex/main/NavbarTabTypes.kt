/*
 * Defines the four bottom navigation tabs. Each entry bundles a numeric id with its menu item,
 * destination fragment, label string and icon resources, so callers can map between a tapped item,
 * a destination and a stable index.
 */
package com.quavivik.solromex.main

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import briridex.nextstack.com.briridex.R

/**
 * The id values run from 0 to 3 in declaration order, matching each entry's ordinal.
 */
enum class NavbarTabTypes(
    val id: Int,
    @IdRes val menuItemId: Int,
    @IdRes val fragmentId: Int,
    @StringRes val valueRes: Int,
    @DrawableRes val icon: Int
) {
    HOME(
        0,
        R.id.navbar_item_home,
        R.id.homePageFragment,
        R.string.label_home,
        R.drawable.ic_home_nav
    ),
    MAP(
        1,
        R.id.navbar_item_map,
        R.id.mapNavMainFragment,
        R.string.label_map,
        R.drawable.ic_map_nav
    ),
    FAVORITE(
        2,
        R.id.navbar_item_favorite,
        R.id.favoriteFragment,
        R.string.label_favorite,
        R.drawable.ic_favorite_selected
    ),
    PROFILE(
        3,
        R.id.navbar_item_profile,
        R.id.profileFragment,
        R.string.label_profile,
        R.drawable.ic_profile_nav
    )
}
