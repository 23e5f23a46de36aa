package app.ui.handlers2

import app.order.ItemModel
import app.scope.AvatarBinder
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import kotlinx.coroutines.launch

class NavbarListObserver(val fragment: SettingsContentFragment) : (List<ItemModel>) -> Unit {

    override fun invoke(list: List<ItemModel>) {
        // The save is launched in the fragment's AvatarBinder scope, so it completes after invoke
        // returns.
        AvatarBinder.scopeOf(fragment).launch { navbarOrderSaveCoroutine(list, fragment) }
    }
}
