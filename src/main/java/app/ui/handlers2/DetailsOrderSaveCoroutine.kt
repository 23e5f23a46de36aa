/*
 * Saves the details tab order by passing the items' ids, in list order, to saveDetailsTabsSorting
 * with the fragment's context.
 */
package app.ui.handlers2

import com.quavivik.core.utils.saveDetailsTabsSorting
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.quavivik.solromex.features.home.settings.model.OrderItem

suspend fun detailsOrderSaveCoroutine(list: List<OrderItem>, settingsContentFragment: SettingsContentFragment) {
    val data = list.map { it.id }.toCollection(ArrayList())
    val names = list.map { it.name }.toMutableList()
    saveDetailsTabsSorting(settingsContentFragment.requireContext(), data)
}
