/*
 * Shows a settings screen whose back button navigates up, and which loads the changelog through
 * the view model and shows it in a ChangelogBottomFragment. The changelog is requested once per
 * view. changeLog is then collected only while the view is at least STARTED, and collection
 * restarts each time the view returns to that state.
 */
package com.quavivik.solromex.features.home.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import com.quavivik.solromex.R
import app.binding.BaseButtonBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.SettingsViewModel

class SettingsFragment : BaseFragment<BaseButtonBinding>(R.layout.fragment_settings) {
    private val viewModel by viewModel<SettingsViewModel>()

    override val currentViewModel: BaseViewModel
        get() = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.imageButton.setOnClickListener { findNavController().navigateUp() }

        subscribeForChangelog()
    }

    private fun subscribeForChangelog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // getChangelog runs once, outside repeatOnLifecycle, so it is not requested again on
            // each restart.
            viewModel.getChangelog()
            // Each restart collects changeLog afresh, so the tag check below is what keeps a value
            // seen again from opening a second dialog while one is already showing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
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
}
