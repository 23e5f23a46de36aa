/*
 * Shows the current hour's wind and weather details from a WindWaveViewModel that is shared with
 * the host activity. initialize logs a page view, starts the hour subscription, and collects
 * errorState while the fragment is at least STARTED, showing each non-null error as a short toast
 * and then clearing it. Each currentHour emission reapplies the unit settings from
 * PreferencesUtils, binds the hour and shows or hides the container depending on whether the hour
 * is null. A non-null hour also rotates the wind arrow and fills the value labels.
 */
package app.jalvirex

import android.widget.Toast
import analytics.AnalyticsEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.BaseHourDetailsBinding
import app.model.AppScreen
import app.model.TabDestination
import app.model.UnitSettings
import app.util.ToastHelper
import app.viewmodel.WindWaveViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.resolveText
import com.quavivik.domain.model.results.wind.Hour
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel

class WindTopFragment() : BaseFragment<BaseHourDetailsBinding>(R.layout.fragment_base_hour_details) {

    /**
     * Koin's sharedViewModel scopes this instance to the activity, so other fragments of that
     * activity see the same hour and error state.
     */
    private val windWaveViewModel: WindWaveViewModel by sharedViewModel()

    override val viewModel: BaseViewModel get() = windWaveViewModel

    override fun initialize() {
        initAnalytics(AnalyticsEvent.PAGE_VIEW, screen = AppScreen.HOME)
        subscribeForWindData()
        lifecycleScope.launch {
            // Clearing the error after the toast keeps the same error from being shown again when
            // collection restarts on return to STARTED.
            windWaveViewModel.errorState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { error ->
                    error?.let {
                        Toast.makeText(activity, it.resolveText(requireContext()), Toast.LENGTH_SHORT).show()
                        windWaveViewModel.clearError()
                    }
                }
        }
    }

    private fun subscribeForWindData() {
        binding.shimmerLayout.e()
        // Uses the view lifecycle scope because the block touches binding, which must not outlive
        // the fragment's view.
        viewLifecycleOwner.lifecycleScope.launch {
            windWaveViewModel.currentHour.collect { currentHour ->

                val unitSettings = PreferencesUtils.getSource()

                binding.setWindDirectionUnit(TabDestination.OverviewTab)
                binding.setHumidityUnit(TabDestination.WeatherTab)
                binding.setWindUnit(PreferencesUtils.getSpeed())
                binding.setPressureUnit(PreferencesUtils.getPressure())
                binding.setTemperatureUnit(PreferencesUtils.getTemp())
                binding.hour = currentHour

                if (currentHour != null) {
                    ToastHelper.show(binding.containerView)
                    binding.shimmerLayout.a()
                } else {
                    ToastHelper.hide(binding.containerView)
                    binding.shimmerLayout.d()
                }
                // Returning here skips only this emission, and collection goes on for later ones.
                val hour = windWaveViewModel.currentHour.value ?: return@collect
                rotateWindArrow(hour)
                bindValues(hour, unitSettings)
            }
        }
    }

    private fun rotateWindArrow(hour: Hour) {
        val unitSettings = PreferencesUtils.getSource()
        // Rotation is absolute, not incremental: a direction value of 90 gives -90f, and a missing
        // direction falls back to 0, giving -180f.
        val windDirection = hour.windDirection?.getValueBySource(unitSettings)?.second ?: 0
        binding.icon.animate().rotation(windDirection.toFloat()-180)
            .setDuration(300)
            .start()
    }

    private fun bindValues(hour: Hour, unitSettings: UnitSettings) {
        binding.apply {
            // Any null along the chain sets the text to null, which blanks that label.
            feelsLikeLabel.text = hour.gust?.getValueBySource(unitSettings)?.first?.label
            uvIndexLabel.text = hour.humidity?.getValueBySource(unitSettings)?.first?.label
            visibilityLabel.text = hour.pressure?.getValueBySource(unitSettings)?.first?.label
            precipitationLabel.text = hour.airTemperature?.getValueBySource(unitSettings)?.first?.label
            cloudCoverLabel.text = hour.windSpeed?.getValueBySource(unitSettings)?.first?.label
        }
    }
}
