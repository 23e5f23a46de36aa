/*
 * A bottom sheet built on BaseBottomFragment with the bottom_sheet_tide_datum layout, whose icon
 * button closes the sheet by calling dismiss.
 */
package app.ui.handlers2

import android.os.Bundle
import android.view.View
import com.quavivik.core.base.BaseBottomFragment
import app.binding.IconButtonBinding
import com.quavivik.solromex.R

class SettingsPageFragment : BaseBottomFragment<IconButtonBinding>(R.layout.bottom_sheet_tide_datum) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.iconButton.setOnClickListener { dismiss() }
    }
}
