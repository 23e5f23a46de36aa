/*
 * Collects Boolean values and shows the fragment's map image for true, or hides it from the layout
 * with GONE for false.
 */
package com.quavivik.solromex.features.details

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ImageMapVisibilityCollector(private val fragment: DetailsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.bindingOf().imgMap.run {
            visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
