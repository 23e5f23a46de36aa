/*
 * Shows a settings dialog, as a bottom sheet on tablets and as a translucent full-screen dialog
 * otherwise, whose button dismisses it. Once the view is created, it asks the view model to load
 * the changelog and collects changeLog. Whenever a value with non-null items arrives, it shows a
 * ChangelogBottomFragment as a child with that changelog in its arguments.
 */
package com.quavivik.solromex.features.home.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavivik.core.base.BaseDialogFragment
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavivik.solromex.R
import com.quavivik.solromex.util.isTablet
import app.binding.ButtonLayoutBaseBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.SettingsViewModel

class SettingsDialogFragment : BaseDialogFragment<ButtonLayoutBaseBinding>(R.layout.dialog_settings) {
    /**
     * onCreateDialog also passes this theme to the dialog constructors, so both tablet checks must
     * agree on the device type.
     */
    override fun getTheme(): Int =
        if (requireContext().isTablet()) {
            R.style.ThemeOverlay_App_BottomSheetDialog
        } else {
            R.style.ThemeOverlay_App_FullScreenDialog_Translucent
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (requireContext().isTablet()) BottomSheetDialog(requireContext(), theme) else AppCompatDialog(requireContext(), theme)

    private val viewModel by viewModel<SettingsViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.button.setOnClickListener { dismiss() }

        subscribeForChangelog()
    }

    private fun subscribeForChangelog() {
        // This runs in the fragment's lifecycleScope, not the view's, so collection is not tied to
        // the view lifecycle and continues while the fragment is stopped until the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.getChangelog()
            viewModel.changeLog.collect {
                if (it?.items != null) {
                    // Only one changelog dialog at a time
                    if (childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null) {
                        return@collect
                    }
                    val fragment = ChangelogBottomFragment()
                    fragment.arguments = bundleOf("CHANGE_LOG_KEY" to it)
                    fragment.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
                }
            }
        }
    }
}
