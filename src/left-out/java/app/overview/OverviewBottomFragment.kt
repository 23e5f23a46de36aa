/*
 * Fragment that shows the current weather as eight Forecast rows in a RecyclerView. setupViews
 * sets up the list through BindingHolder, then starts two coroutines that collect the weather and
 * error flows of overviewViewModel only while the lifecycle is at least STARTED. Each non-null
 * weather state rebuilds the whole row list, using the units stored in PreferencesUtils. Each
 * non-null error hides the section, shows a Toast and then calls clearError on the view model.
 * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity and
 * shared with other fragments in it.
 */
package app.overview

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import analytics.AnalyticsEvent
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.RecyclerBinding
import app.details.Forecast
import app.details.WeatherState
import app.loading.BindingHolder
import app.model.AppScreen
import app.ui.list.ItemListAdapter
import app.util.AvatarBinder
import app.viewmodel.DetailsViewModel
import app.viewmodel.OverviewBottomViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.convertTemperature
import com.quavivik.core.utils.formatPressure
import com.quavivik.core.utils.formatSpeed
import com.quavivik.core.utils.formatTemperature
import com.quavivik.core.utils.getWindDirectionName
import com.quavivik.core.utils.resolveText
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel

class OverviewBottomFragment : BaseFragment<RecyclerBinding>(2131558787) {

    private val overviewViewModel: OverviewBottomViewModel by sharedViewModel()
    private val secondaryViewModel: DetailsViewModel by sharedViewModel()
    private val adapter = ItemListAdapter()

    private var sectionController: BindingHolder? = null

    override fun getViewModel(): BaseViewModel = this.overviewViewModel
    /**
     * DetailsViewModel reaches BaseFragment only through this list; nothing here reads it
     * directly.
     */
    override fun createSections(): ArrayList<BaseViewModel> = arrayListOf(secondaryViewModel)

    override fun setupViews() {
        val event = AnalyticsEvent.PAGE_VIEW
        val screen = AppScreen.HOME

        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // its parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        sectionController = BindingHolder.Builder(binding.recyclerView).apply {
            setAdapter(adapter)
            setLayout(2131559120)
            setSpacing(8)
        }.build()

        AvatarBinder.scopeOf(this).launch {
            // flowWithLifecycle stops collecting below STARTED and starts again on return, so
            // bindWeather does not touch views while the fragment is stopped; null states are
            // skipped and the old rows stay.
            overviewViewModel.getWeatherState().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { state ->
                state?.let { bindWeather(it) }
            }
        }

        AvatarBinder.scopeOf(this).launch {
            // A null error does nothing; for a non-null one the Toast is shown only while the
            // fragment still has a context.
            overviewViewModel.getErrorState().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { errorRes ->
                if (errorRes != null) {
                    sectionController?.hide()
                    context?.let { ctx ->
                        val text = if (errorRes.message != null) errorRes.resolveText(requireContext()) else "Error"
                        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
                    }
                    overviewViewModel.clearError()
                }
            }
        }
    }

    private fun bindWeather(data: WeatherState) {
        // Units are read again on each bind, so a changed setting shows up at the next weather
        // emission.
        val tempUnit = PreferencesUtils.temp
        val pressureUnit = PreferencesUtils.pressure
        val speedUnit = PreferencesUtils.speed
        val context = requireContext()
        // current may be null, and each field then falls back to zero; for example, missing wind
        // data gives direction 0 and speed 0.0, formatted in speedUnit.
        val current = data.result

        // Humidity and cloud cover are raw numbers joined to the same string resource as a suffix;
        // visibility is passed through as is, so it can be null.
        val list = arrayListOf(
            Forecast(
                icon = 2131231266,
                title = context.getString(2132017527),
                value = tempUnit.formatTemperature(current?.main?.temp ?: 0.0)
            ),
            Forecast(
                icon = 2131231160,
                title = context.getString(2132017417),
                value = tempUnit.formatTemperature(current?.main?.feels_like ?: 0.0)
            ),
            Forecast(
                icon = 2131231290,
                title = context.getString(2132017479),
                value = tempUnit.convertTemperature(data.waterTemperature)
            ),
            Forecast(
                icon = 2131231170,
                title = context.getString(2132017433),
                value = "${current?.main?.humidity ?: 0}${context.getString(2132017916)}"
            ),
            Forecast(
                icon = 2131231231,
                title = context.getString(2132017487),
                value = pressureUnit.formatPressure(current?.main?.pressure ?: 0)
            ),
            Forecast(
                icon = 2131231296,
                title = context.getString(2132017555),
                value = "${context.getWindDirectionName(current?.wind?.deg ?: 0)} " + "${speedUnit.formatSpeed(current?.wind?.speed ?: 0.0)}"
            ),
            Forecast(
                icon = 2131231288,
                title = context.getString(2132017538),
                value = current?.visibility_value
            ),
            Forecast(
                icon = 2131231135,
                title = context.getString(2132017388),
                value = "${current?.clouds?.all ?: 0}${context.getString(2132017916)}"
            )
        )

        // The new list replaces all rows, and the adapter is assigned to the RecyclerView again on
        // every bind.
        adapter.submitList(list)
        binding.recyclerView.adapter = adapter
    }
}
