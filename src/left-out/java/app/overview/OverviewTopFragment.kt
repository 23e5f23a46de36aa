/*
 * Shows the current day's temperatures, the sunrise and sunset visibility, and error toasts at the
 * top of the overview. setupViews starts two collectors: forecasts go to TopWeatherEmitter, which
 * calls bindDailyForecast and the binding, and errors go to TopErrorEmitter.
 */
package app.overview

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.OverviewTopBinding
import app.common.setTemperature
import app.viewmodel.OverviewTopViewModel
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.solromex.R
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel

class OverviewTopFragment : BaseFragment<OverviewTopBinding>(R.layout.fragment_overview_top) {

    /**
     * This is a getter, not a stored value, so each access calls requireBinding anew.
     */
    internal val binding get() = requireBinding()

    // Scoped to the hosting activity so the view model is shared with sibling fragments
    internal val viewModel by sharedViewModel<OverviewTopViewModel>()

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // Not tied to flowWithLifecycle, so forecast updates keep binding until the view's
        // lifecycleScope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.forecastFlow().collect(TopWeatherEmitter(this@OverviewTopFragment)) }
        // Errors are collected in the fragment's own lifecycleScope, and flowWithLifecycle
        // restarts collection each time the fragment reaches STARTED and cancels it below that.
        lifecycleScope.launch { viewModel.errorFlow().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(TopErrorEmitter(this@OverviewTopFragment)) }
        binding.setDateFormatter(DateFormatter)
    }

    /**
     * Null hides all three temperature labels without touching their text; otherwise they show the
     * day, min and max values in the unit read once from preferences.
     */
    internal fun bindDailyForecast(daily: ForecastDaily?) {
        val isFilled = daily != null
        binding.labelTemp.isVisible = isFilled
        binding.labelMinTempDescription.isVisible = isFilled
        binding.labelMaxTempDescription.isVisible = isFilled
        daily?.let {
            val temp = PreferencesUtils.getTemp()
            binding.labelTemp.setTemperature(temp, it.temp.day)
            binding.labelMinTempDescription.setTemperature(temp, it.temp.min)
            binding.labelMaxTempDescription.setTemperature(temp, it.temp.max)
        }
    }
}
