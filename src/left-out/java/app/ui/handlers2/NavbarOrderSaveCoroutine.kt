package app.ui.handlers2

import app.order.ItemModel
import com.quavivik.core.utils.saveNavbarTabsSorting
import com.quavivik.solromex.features.home.settings.SettingsContentFragment

suspend fun navbarOrderSaveCoroutine(list: List<ItemModel>, settingsContentFragment: SettingsContentFragment) {
    // Only ids are saved, and the list order becomes the stored order.
    val data = list.map { it.id }.toMutableList()
    val names = list.map { it.name }.toMutableList()
    // requireContext throws if the fragment has been detached by now.
    saveNavbarTabsSorting(settingsContentFragment.requireContext(), data)
}
