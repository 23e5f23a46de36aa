package com.quavivik.solromex.features.home.profile.widget

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import base.BaseViewModel
import changelog.ChangelogDialogFragment
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.R
import databinding.WidgetBinding
import extensions.fragmentScope
import kotlinx.coroutines.launch
import app.model.AppScreen
import org.koin.android.viewmodel.ext.android.viewModel
import app.viewmodel.WidgetViewModel

class WidgetFragment : BaseBindingFragment<WidgetBinding>(R.layout.widget_fragment), View.OnClickListener {

    private val viewModel by viewModel<WidgetViewModel>()

    override fun getBinding(): BaseViewModel = viewModel

    private fun openSection(section: String) {
        val direction = WidgetFragmentDirections.forSection(section)
        navigate(direction)
    }

    private fun subscribeForChangelog() {
        // loadChangelog runs before collection starts. collect suspends until the flow ends, so
        // code added after it in this launch waits that long.
        fragmentScope.launch {
            viewModel.loadChangelog()
            viewModel.changelog.collect { value ->
                if (value?.items == null) return@collect

                // The dialog is not shown again while it is still attached
                val found = childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null
                if (found) return@collect

                // The dialog is hosted by childFragmentManager, so the tag lookup above only finds
                // dialogs owned by this fragment.
                ChangelogDialogFragment().apply {
                    arguments = bundleOf("CHANGE_LOG_KEY" to value)
                }.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics {
            event(AnalyticsEvent.PAGE_VIEW) {
                screen = AppScreen.HOME
            }
        }

        binding {

            header.setTitle(getString(R.string.home_sections))

            // These values are read once per view creation. A preference changed elsewhere shows
            // only after the view is rebuilt.
            val weather = PreferencesUtils.getWeatherName()
            weatherValue.text = weather

            val wave = PreferencesUtils.getWaveName()
            waveValue.text = wave

            val wind = PreferencesUtils.getWindName()
            windValue.text = wind

            val tide = PreferencesUtils.getTideName()
            tideValue.text = tide

            // The fragment is the single listener for all five views. onClick tells them apart.
            header.backButton.setOnClickListener(this@WidgetFragment)
            weatherLabel.setOnClickListener(this@WidgetFragment)
            waveLabel.setOnClickListener(this@WidgetFragment)
            windLabel.setOnClickListener(this@WidgetFragment)
            tideLabel.setOnClickListener(this@WidgetFragment)
        }

        subscribeForChangelog()
    }

    override fun onClick(v: View?) {
        binding {
            // Views are matched by reference. A click from any view not listed here does nothing.
            when (v) {
                header.backButton -> findNavController().navigateUp()
                weatherLabel -> openSection("weather_name")
                waveLabel -> openSection("wave_name")
                windLabel -> openSection("wind_name")
                tideLabel -> openSection("tide_name")
            }
        }
    }
}
