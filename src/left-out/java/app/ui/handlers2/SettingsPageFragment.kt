package app.ui.handlers2

import android.os.Bundle
import android.view.View
import app.base.BindingFragment
import app.binding.IconButtonBinding
import handlers.DispatchClickListener
import com.quavivik.solromex.R

class SettingsPageFragment : BindingFragment<IconButtonBinding>(R.layout.fragment_settings_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every view creation, so a recreated view gets a new listener.
        binding.iconButton.setOnClickListener(DispatchClickListener(this, 1))
    }
}
