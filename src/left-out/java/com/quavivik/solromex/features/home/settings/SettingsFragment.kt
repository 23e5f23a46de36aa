package com.quavivik.solromex.features.home.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import base.BaseBindingFragment
import base.BaseViewModel
import changelog.ChangelogDialogFragment
import com.quavivik.solromex.R
import app.binding.BaseButtonBinding
import fragments.FragmentClickListener
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import scopes.fragmentScope
import app.viewmodel.SettingsViewModel

class SettingsFragment : BaseBindingFragment<BaseButtonBinding>(R.layout.fragment_settings) {
    private val viewModel by viewModel<SettingsViewModel>()

    /**
     * Hands the base class the same instance this fragment collects from.
     */
    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageButton.setOnClickListener(FragmentClickListener(this, 1))

        subscribeForChangelog()
    }

    private fun subscribeForChangelog() {
        fragmentScope(this).launch {
            // The fetch must come before collect, because collect keeps suspending while the flow
            // is active.
            viewModel.fetchChangelog()
            viewModel.changelogFlow.collect {
                // A null emission, or one with null items, is skipped.
                if (it?.items != null) {
                    // Only one changelog dialog at a time
                    if (childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null) {
                        return@collect
                    }
                    val fragment = ChangelogDialogFragment()
                    fragment.arguments = bundleOf("CHANGE_LOG_KEY" to it)
                    // This tag must match the findFragmentByTag lookup, or duplicate dialogs would
                    // appear.
                    fragment.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
                }
            }
        }
    }
}
