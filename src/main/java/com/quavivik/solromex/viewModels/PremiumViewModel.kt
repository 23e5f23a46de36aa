/*
 * Supplies the premium screen with a changelog stream and fixed display data: reviews, feature
 * slider text pairs, and a free-versus-pro comparison table. getChangelog starts a coroutine in
 * viewModelScope that collects the injected use case's flow and re-emits each result's data into a
 * shared flow, which observers read through changeLog. The other three methods only build and
 * return new lists on each call and touch no shared state. prepareTableInfo needs a Context only
 * to resolve string resources into row labels.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.Params
import com.quavivik.domain.model.results.PremiumResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.features.home.profile.premium.model.ReviewContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>
) : BaseViewModel() {

    /**
     * Created with no replay and no buffer, so a value emitted while nobody collects changeLog is
     * dropped. Observers should subscribe before getChangelog is called.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()
    /**
     * Read-only view of the same flow, so only this class can emit; items are nullable because a
     * result's data may be null.
     */
    val changeLog: SharedFlow<GetChangelogResult.Data?> = _changeLogResult

    /**
     * Each call launches a separate collection, so calling it twice leaves two collectors emitting
     * into the same flow; both are cancelled when viewModelScope is cleared.
     */
    fun getChangelog() {
        val params = GetChangelogParameter(ChangelogPage.Premium)
        viewModelScope.launch {
            // catch only intercepts exceptions from the use case's flow; after one, the flow
            // completes silently and observers get no emission or error signal. An exception
            // thrown inside collect is not handled here.
            getChangeLogBaseUseCase(params).catch {
                // errors are ignored
            }.collect { value ->
                _changeLogResult.emit(value.data)
            }
        }
    }

    /**
     * Returns five hard-coded reviews in the order they are added; a fresh mutable list is built
     * on every call.
     */
    fun prepareReviewData(): List<ReviewContent> {
        val list = mutableListOf<ReviewContent>()
        list.add(
            ReviewContent(
                "Sam Rivers",
                "This tool is the best I have. The graphics are great and allow me the ability to be successfully sail after a 2 hour drive.",
                ReviewContent.Country.USA
            )
        )
        list.add(
            ReviewContent(
                "Harborfan",
                "I use this app for sailing. It’s so useful to get real time updates of the wind speed, true direction and also wave height.",
                ReviewContent.Country.Canada
            )
        )
        list.add(
            ReviewContent(
                "Lee Carter",
                "I am really satisfied with the information that this application provides. The application interface is beautiful, the weather forecast is accurate and I also know the map shows the nearby buoy stations, which is really convenient for anyone.",
                ReviewContent.Country.GreatBritain
            )
        )
        list.add(
            ReviewContent(
                "Nora Bay",
                "This app is a perfect match for me. I live on the US coast, travel, fish, sail, &, etc. I want to know 'beyond the basics,' with accurate, dynamic, multi-dimensional, multi-modal info in real-time.",
                ReviewContent.Country.USA
            )
        )
        list.add(
            ReviewContent(
                "Theo Marsh",
                "It’s hard to predict wind, but the app shows it right or very close. The wind chart gives a clear understanding about direction and speed, I've been using it for years.",
                ReviewContent.Country.Australia
            )
        )
        return list
    }

    /**
     * Each pair holds two string resource ids, title first and description second; six pairs in
     * display order. Ids are returned unresolved, so the caller resolves them with its own
     * Context.
     */
    fun prepareSliderTexts(): List<Pair<Int, Int>> {
        return listOf(
            R.string.custom_map_views_title to R.string.custom_map_views_description,
            R.string.versatile_widget_selection to R.string.versatile_widget_selection_description,
            R.string.offline_data_title to R.string.offline_data_description,
            R.string.maritime_forecast_title to R.string.maritime_forecast_description,
            R.string.customizable_dynamic_themes to R.string.customizable_dynamic_themes_description,
            R.string.tide_forecast_title to R.string.tide_forecast_description
        )
    }

    /**
     * Builds the comparison table as a header row followed by eight feature rows, each holding a
     * label plus a free cell and a pro cell. Available cells use ic_check with color_white_A, and
     * unavailable cells use ic_uncheck with holo_red_dark. The free column is checked only for the
     * overview and weather rows, while the pro column is checked in all eight.
     */
    fun prepareTableInfo(context: Context): List<PremiumResult> {
        val optionsTitle = context.getString(R.string.label_options)
        val freeTitle = context.getString(R.string.label_free)
        // Header cells show text on a transparent background and pass two extra -2 arguments that
        // the feature cells omit.
        val freeHeader = Params(freeTitle, android.R.color.transparent, R.color.mainTextColor, -2, -2)
        val proTitle = context.getString(R.string.label_pro)
        val proHeader = Params(proTitle, android.R.color.transparent, R.color.mainTextColor, -2, -2)
        val headerRow = PremiumResult(optionsTitle, freeHeader, proHeader)
        val overviewTitle = context.getString(R.string.label_current_overview_data)
        // Empty text makes these cells icon-only; both columns get the same check icon and colour
        // for this row.
        val overviewFree = Params("", R.drawable.ic_check, R.color.color_white_A)
        val overviewPro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val overviewRow = PremiumResult(overviewTitle, overviewFree, overviewPro)
        val weatherTitle = context.getString(R.string.label_5_day_hourly_7_day_weather_data)
        val weatherFree = Params("", R.drawable.ic_check, R.color.color_white_A)
        val weatherPro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val weatherRow = PremiumResult(weatherTitle, weatherFree, weatherPro)
        val windWaveTitle = context.getString(R.string.label_7_day_hourly_wind_wave_data)
        // From this row down, the free column switches to the unchecked icon in red.
        val windWaveFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val windWavePro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val windWaveRow = PremiumResult(windWaveTitle, windWaveFree, windWavePro)
        val lightThemeTitle = context.getString(R.string.label_light_theme)
        val lightThemeFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val lightThemePro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val lightThemeRow = PremiumResult(lightThemeTitle, lightThemeFree, lightThemePro)
        val noAdsTitle = context.getString(R.string.label_no_ads)
        val noAdsFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val noAdsPro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val noAdsRow = PremiumResult(noAdsTitle, noAdsFree, noAdsPro)
        val widgetTitle = context.getString(R.string.label_widget)
        val widgetFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val widgetPro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val widgetRow = PremiumResult(widgetTitle, widgetFree, widgetPro)
        val mapLayersTitle = context.getString(R.string.label_map_layers)
        val mapLayersFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val mapLayersPro = Params("", R.drawable.ic_check, R.color.color_white_A)
        val mapLayersRow = PremiumResult(mapLayersTitle, mapLayersFree, mapLayersPro)
        val offlineTitle = context.getString(R.string.offline_mode)
        val offlineFree = Params("", R.drawable.ic_uncheck, android.R.color.holo_red_dark)
        val offlinePro = Params("", R.drawable.ic_check, R.color.color_white_A)
        // List order is the table's row order, so headerRow must stay first; the offline row is
        // constructed inline as the last entry.
        val items = mutableListOf(
            headerRow,
            overviewRow,
            weatherRow,
            windWaveRow,
            lightThemeRow,
            noAdsRow,
            widgetRow,
            mapLayersRow,
            PremiumResult(offlineTitle, offlineFree, offlinePro)
        )
        return items
    }
}
