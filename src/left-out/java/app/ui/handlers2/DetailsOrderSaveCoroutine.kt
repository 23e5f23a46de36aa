package app.ui.handlers2

import app.order.ItemModel
import com.quavivik.core.utils.saveDetailsTabsSorting
import com.quavivik.solromex.features.home.settings.SettingsContentFragment

suspend fun detailsOrderSaveCoroutine(list: List<ItemModel>, settingsContentFragment: SettingsContentFragment) {
    // Only the ids are persisted, in list order.
    val data = list.map { it.id }.toMutableList()
    val names = list.map { it.name }.toMutableList()
    // requireContext throws if the fragment is detached when this runs.
    saveDetailsTabsSorting(settingsContentFragment.requireContext(), data)
}
