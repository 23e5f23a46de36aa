package app.ui.handlers2

import app.order.ItemModel
import app.scope.AvatarBinder
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import kotlinx.coroutines.launch

class OrderListObserver(val fragment: SettingsContentFragment) : (List<ItemModel>) -> Unit {

    override fun invoke(list: List<ItemModel>) {
        // Saving runs in the scope AvatarBinder gives for the fragment, so invoke returns before
        // saving finishes.
        AvatarBinder.scopeOf(fragment).launch { detailsOrderSaveCoroutine(list, fragment) }
    }
}
