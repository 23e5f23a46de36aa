package com.quavivik.solromex.features.home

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
import base.BaseBindingFragment
import base.BaseViewModel
import app.binding.SearchBarBaseBinding
import com.google.android.material.snackbar.Snackbar
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.core.utils.resolveText
import com.quavivik.solromex.R
import kotlinx.coroutines.launch
import lifecycle.viewLifecycleScope
import app.model.AppScreen
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import app.viewmodel.AddStationViewModel

class AddStationFrag : BaseBindingFragment<SearchBarBaseBinding>(R.layout.fragment_add_station) {

    /**
     * Fetched only from main-thread callbacks, so no locking; the view model is scoped to this
     * fragment.
     */
    private val viewModelLazy: Lazy<AddStationViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { getViewModel(owner = { ViewModelOwner.from(this) }) }
    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))

    override fun provideViewModel(): BaseViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fireEvent(AppScreen.HOME, AnalyticsEvent.PAGE_VIEW)

        // Error and result flows each run in their own coroutine, so neither blocks the other;
        // both stop with the view lifecycle.
        viewLifecycleScope().launch {
            viewModelLazy.value.addStationError.collect {
                // A null value carries no error, so the loading view is left as is.
                if (it == null) return@collect
                binding.actionView.hideLoadingView()
                Toast.makeText(context, it.resolveText(requireContext()), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        viewLifecycleScope().launch {
            viewModelLazy.value.addStationResult.collect {
                // Null means no result yet; nothing changes.
                if (it == null)
                    return@collect
                binding.actionView.hideLoadingView()
                // A failed result only hides the loading view and keeps the screen open.
                if (it.success) {
                    val msg = getString(R.string.add_buoy_success)
                    // Attached to the activity's content view so it stays visible after navigateUp
                    // leaves this fragment; with no activity, navigation still happens without it.
                    activity?.let { Snackbar.make(it.findViewById<View>(android.R.id.content), msg, 3000) }
                        ?.apply {
                            view.apply {
                                setBackgroundColor(Color.GREEN)
                                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                            }
                        }?.show()
                    findNavController().navigateUp()
                }

            }
        }

        binding.actionView.setOnClickListener {
            requireActivity().hideKeyboardInActivity()
            // Logged before validation, so empty inputs are reported too.
            fireEvent(
                AnalyticsEvent.ADD_BUOY, listOf(
                binding.primaryInput.text.toString(),
                binding.secondaryInput.text.toString()
            )
            )
            // Primary input is checked first; one click shows at most one message.
            if (TextUtils.isEmpty(binding.primaryInput.text.toString())) {
                Snackbar.make(
                    binding.root, getString(R.string.please_input_buoy_button_message), Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(binding.secondaryInput.text.toString())) {
                Snackbar.make(
                    binding.root, getString(R.string.please_input_buoy_name_message), Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Shown only once both inputs are filled; the error or result collector hides it.
            binding.actionView.showLoadingView()
            viewModelLazy.value.addStation(
                Pair(
                    binding.primaryInput.text.toString(),
                    binding.secondaryInput.text.toString()
                )
            )

        }

        binding.clearButton.setOnClickListener {
            findNavController().navigate(R.id.addStationFragmentToHomeFragment)
        }
    }
}
