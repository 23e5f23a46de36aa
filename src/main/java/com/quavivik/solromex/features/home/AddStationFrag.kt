/*
 * Screen for adding a station from two text inputs, submitted through AddStationVM. The action
 * button checks that both inputs are non-empty, shows progress and sends the pair to addStation.
 * The view model answers on two flows collected in the view lifecycle scope. An error emission
 * restores the button text and shows the resolved message as a toast. A successful response
 * restores the text, shows a green snackbar at the top and navigates up. The clear button
 * navigates to the home destination instead.
 */
package com.quavivik.solromex.features.home

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import app.binding.SearchBarBaseBinding
import com.google.android.material.snackbar.Snackbar
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.core.utils.resolveText
import com.quavivik.solromex.R
import kotlinx.coroutines.launch
import lifecycle.viewLifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import com.quavivik.solromex.viewModels.AddStationVM

class AddStationFrag : BaseFragment<SearchBarBaseBinding>(R.layout.fragment_add_station) {

    /**
     * Resolved through Koin with this fragment as owner, so the view model is scoped to the
     * fragment; the lazy uses no synchronization lock.
     */
    private val viewModelLazy: Lazy<AddStationVM> =
        lazy(LazyThreadSafetyMode.NONE) { getViewModel(owner = { ViewModelOwner.from(this) }) }
    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))

    /**
     * Gives BaseFragment the same lazily created instance.
     */
    override val currentViewModel: BaseViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        // Launched in the view lifecycle scope because the collector touches mBinding.
        viewLifecycleScope().launch {
            viewModelLazy.value.errorResponse.collect {
                // A null emission carries nothing to show, so the button keeps its progress state.
                if (it == null) return@collect
                mBinding.actionView.showText()
                Toast.makeText(context, it.resolveText(requireContext()), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        viewLifecycleScope().launch {
            viewModelLazy.value.response.collect {
                // A non-null response always restores the button text, even on failure, but only
                // success shows the banner and leaves the screen.
                if (it == null)
                    return@collect
                mBinding.actionView.showText()
                if (it.success) {
                    val msg = getString(R.string.add_buoy_success)
                    // The snackbar is built only if an activity is attached; otherwise the chain
                    // yields null and nothing is shown, yet navigation still runs. 3000 is a
                    // duration in milliseconds, and gravity TOP places the banner at the top.
                    activity?.let { Snackbar.make(it.findViewById<View>(android.R.id.content), msg, 3000) }
                        ?.apply {
                            this.view.apply {
                                setBackgroundColor(Color.GREEN)
                                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                            }
                        }?.show()
                    findNavController().navigateUp()
                }

            }
        }

        mBinding.actionView.setOnClickListener {
            requireActivity().hideKeyboardInActivity()
            // The event is sent before validation, so empty submissions are recorded too.
            Analytics.sendEvent(
                AnalyticsEvent.ADD_BUOY, listOf(
                mBinding.primaryInput.text.toString(),
                mBinding.secondaryInput.text.toString()
            )
            )
            // The primary input is checked first, so if both are empty only its message appears.
            if (TextUtils.isEmpty(mBinding.primaryInput.text.toString())) {
                Snackbar.make(
                    mBinding.root, getString(R.string.please_input_buoy_button_message), Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mBinding.secondaryInput.text.toString())) {
                Snackbar.make(
                    mBinding.root, getString(R.string.please_input_buoy_name_message), Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Progress stays until one of the collectors above calls showText.
            mBinding.actionView.showProgress()
            viewModelLazy.value.addStation(
                Pair(
                    mBinding.primaryInput.text.toString(),
                    mBinding.secondaryInput.text.toString()
                )
            )

        }

        mBinding.clearButton.setOnClickListener {
            // Uses an explicit action to home rather than popping the back stack as the success
            // path does.
            findNavController().navigate(R.id.addStationFragmentToHomeFragment)
        }
    }
}
