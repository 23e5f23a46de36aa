package app.ui.handlers2

import androidx.lifecycle.lifecycleScope
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.quavivik.solromex.features.home.settings.model.OrderItem
import kotlinx.coroutines.launch

class NavbarListObserver(val fragment: SettingsContentFragment) : (List<OrderItem>) -> Unit {

    override fun invoke(list: List<OrderItem>) {
        // The save is launched in the fragment's lifecycle scope, so it completes after invoke
        // returns.
        fragment.lifecycleScope.launch { navbarOrderSaveCoroutine(list, fragment) }
    }
}
