package app.ui.handlers2

import androidx.lifecycle.lifecycleScope
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.quavivik.solromex.features.home.settings.model.OrderItem
import kotlinx.coroutines.launch

class OrderListObserver(val fragment: SettingsContentFragment) : (List<OrderItem>) -> Unit {

    override fun invoke(list: List<OrderItem>) {
        // Saving runs in the fragment's lifecycle scope, so invoke returns before
        // saving finishes.
        fragment.lifecycleScope.launch { detailsOrderSaveCoroutine(list, fragment) }
    }
}
