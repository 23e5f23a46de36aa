/*
 * Shows four widget entries (weather, wave, wind, tide), labels them from stored preferences, and
 * turns a tap on an entry into navigation carrying that entry's section key. On view creation it
 * logs a page view, fills the labels, registers itself as the only click listener, then starts
 * collecting the view model's changelog to show a bottom sheet. The Koin-resolved view model is
 * exposed to the base class through currentViewModel.
 */
package com.quavivik.solromex.features.home.profile.widget

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.databinding.FragmentWidgetBinding
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.WidgetViewModel

class WidgetFragment : BaseFragment<FragmentWidgetBinding>(R.layout.fragment_widget), View.OnClickListener {

    private val viewModel by viewModel<WidgetViewModel>()

    override val currentViewModel: BaseViewModel
        get() = viewModel

    /**
     * Builds the direction from the section key and hands it to the base class's navigateTo.
     */
    private fun openSection(section: String) {
        val direction = WidgetFragmentDirections.forSection(section)
        navigateTo(direction)
    }

    private fun subscribeForChangelog() {
        // getChangelog is called before collection starts, in the same coroutine, which ends with
        // the fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.getChangelog()
            // Values that are null or have null items are skipped, so no sheet opens for them.
            viewModel.changeLog.collect { value ->
                if (value?.items == null) return@collect

                // The dialog is not shown again while it is still attached
                val found = childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null
                if (found) return@collect

                // The tag here must match the one looked up above, or the duplicate check stops
                // working.
                ChangelogBottomFragment().apply {
                    arguments = bundleOf("CHANGE_LOG_KEY" to value)
                }.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        mBinding.run {

            lToolbar.setTitle(getString(R.string.home_sections))

            // Labels are read once per view creation and are not updated while the view lives.
            val weather = PreferencesUtils.weatherName
            labelWeatherWidget.text = weather

            val wave = PreferencesUtils.waveName
            labelWaveWidget.text = wave

            val wind = PreferencesUtils.windName
            labelWindWidget.text = wind

            val tide = PreferencesUtils.tideName
            labelTideWidget.text = tide

            // All five views share this fragment as listener, so onClick tells them apart by the
            // view passed in.
            lToolbar.actionBack.setOnClickListener(this@WidgetFragment)
            containerWeather.setOnClickListener(this@WidgetFragment)
            containerWave.setOnClickListener(this@WidgetFragment)
            containerWind.setOnClickListener(this@WidgetFragment)
            containerTide.setOnClickListener(this@WidgetFragment)
        }

        subscribeForChangelog()
    }

    override fun onClick(v: View?) {
        mBinding.run {
            // A view matching no branch, or null, does nothing; tapping containerWave, for
            // example, calls openSection("wave_name").
            when (v) {
                lToolbar.actionBack -> findNavController().navigateUp()
                containerWeather -> openSection("weather_name")
                containerWave -> openSection("wave_name")
                containerWind -> openSection("wind_name")
                containerTide -> openSection("tide_name")
            }
        }
    }
}
