package com.quavivik.solromex.features.home.map

import app.map3.MapBaseFragment

/**
 * Adds no members; all behaviour comes from MapBaseFragment.
 */
class MapDetailFragment : MapBaseFragment() {
}
