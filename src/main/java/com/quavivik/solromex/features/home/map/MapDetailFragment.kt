package com.quavivik.solromex.features.home.map

/**
 * Adds no members; all behaviour comes from MapFragment.
 */
class MapDetailFragment : MapFragment() {
}
