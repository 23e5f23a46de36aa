/*
 * Backs a map screen by running use cases that return flows and publishing their results in
 * StateFlow and SharedFlow properties for the UI to collect. Every request catches its failure,
 * passes it through errorHandle and writes the result into a single error flow. That flow stays
 * set until changeError clears it. Connection status comes from a callback that is registered in
 * init and unregistered in onCleared. A custom station starts as a map Marker and becomes a
 * StationClusterItem in setCustomStation. addCustomStation then overwrites that item with the
 * values the server returns, and prepareStationForecast turns the first forecast entry into label
 * and value rows.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.forecast.Clouds
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.local.model.MapDetails
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.message.MessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class MapViewModel(
  private val connectionDetector: ConnectionDetector,
  private val messageHandler: MessageHandler,
  private val stationDetailsBaseUseCase: BaseUseCase<
      in StationParameter,
      Flow<ForecastResult>>,
  private val getChangeLogBaseUseCase: BaseUseCase<
      in GetChangelogParameter,
      Flow<GetChangelogResult>>,
  private val addCustomStationBUC: BaseUseCase<in AddCustomStationParameter, Flow<AddCustomStationResult>>,
  private val updateCustomStationBUC: BaseUseCase<in Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>,
  private val deleteCustomStationBUC: BaseUseCase<in String, Flow<BaseSuccessResult>>,
  private val getLocationInfoUC: BaseUseCase<in Pair<Double, Double>, Flow<LocationInfo>>,
) : BaseViewModel() {

  /**
   * Holds the most recent mapped failure from any request here; a newer failure replaces an older
   * one until changeError sets it back to null.
   */
  private val _error = MutableStateFlow<ErrorResponse?>(null)
  val error: StateFlow<ErrorResponse?> = _error

  private val _stationDetails = MutableStateFlow<ForecastResult?>(null)
  val stationDetails: StateFlow<ForecastResult?> = _stationDetails

  /**
   * Created without replay or buffer, so emit suspends until every current subscriber takes the
   * value, and a value emitted while no one is subscribed is dropped.
   */
  private val _changeLogResult: MutableSharedFlow<GetChangelogResult.Data?> = MutableSharedFlow()
  val changeLog: SharedFlow<GetChangelogResult.Data?> = _changeLogResult

  private val _customStationMarker = MutableStateFlow<Marker?>(null)
  val customStationMarker: StateFlow<Marker?> = _customStationMarker.asStateFlow()

  private val _customStation = MutableStateFlow<StationClusterItem?>(null)
  val customStation: StateFlow<StationClusterItem?> = _customStation

  /**
   * Seeded with the status at construction; after that only connectionCallback changes it.
   */
  private val _isInternetAvailable = MutableStateFlow(connectionDetector.isConnectionFine())
  val isInternetAvailable: StateFlow<Boolean> = _isInternetAvailable

  private val _lastSelectedLocationInfo = MutableStateFlow<LocationInfo?>(null)
  val lastSelectedLocationInfo: StateFlow<LocationInfo?> = _lastSelectedLocationInfo

  /**
   * Kept in a field so that startConnectionDetection and stopConnectionDetection receive the same
   * function object; a new lambda at each call would be a different instance.
   */
  private val connectionCallback: (Boolean) -> Unit = { connected ->
    _isInternetAvailable.value = connected
  }

  init {
    connectionDetector.startConnectionDetection(connectionCallback)
  }

  override fun onCleared() {
    super.onCleared()
    connectionDetector.stopConnectionDetection(connectionCallback)
  }

  fun showError(message: String) {
    messageHandler.handleError(message)
  }

  /**
   * Only the first emission is taken, and the flow is cancelled after it. The result is null when
   * the flow fails or emits nothing. A failure goes through errorHandle and is written to error.
   */
  suspend fun getLocationInformation(latLng: LatLng): LocationInfo? {
    // The use case is run on the IO dispatcher, and the suspended caller gets the value back on
    // its own context.
    return withContext(Dispatchers.IO) {
      getLocationInfoUC(Pair(latLng.latitude, latLng.longitude))
        .onEach {
          // Because firstOrNull cancels the flow after one item, this event is sent at most once
          // per call.
          Analytics.sendEvent(AnalyticsEvent.TAP_ON_WATER, latLng)
        }
        .onEach {
          _lastSelectedLocationInfo.value = it
        }
        .catch {
          // catch ends the flow without an item, so firstOrNull returns null after the error has
          // been recorded.
          _error.value = errorHandle(it)
        }
        .firstOrNull()
    }
  }

  fun changeError() {
    _error.value = null
  }

  fun changeStationResponse() {
    _stationDetails.value = null
  }

  fun setCustomStationMarker(marker: Marker?) {
    _customStationMarker.value = marker
  }

  fun setCustomStation(marker: Marker) {
    // Copies the marker's position and id, and uses an empty name when the title is null; the two
    // boolean flags are passed positionally as false and true.
    _customStation.value = marker.let {
      StationClusterItem(
        it.position.latitude,
        it.position.longitude,
        false,
        true,
        it.title.orEmpty(),
        it.id
      )
    }
  }

  fun addCustomStation(
    addCustomStationParameter: AddCustomStationParameter,
    onSuccess: () -> Unit,
  ) {
    viewModelScope.launch {
      addCustomStationBUC(addCustomStationParameter)
        .catch {
          _error.value = errorHandle(it)
        }
        .collect { value ->
          customStation.value?.let {
            it.id = value.station.id
            it.name = value.station.title
            it.isFavorite = value.station.is_favorite
            it.lat = value.station.latitude
            it.lng = value.station.longitude
            // onSuccess runs only when a custom station is set, even if the server reported
            // success.
            onSuccess()
            Analytics.sendEvent(
              AnalyticsEvent.CREATE_CUSTOM_STATION,
              value,
            )
          }
          println(value.success)
        }
    }
  }

  fun editCustomStation(
    id: String,
    title: String,
    onSuccess: () -> Unit,
  ) {
    viewModelScope.launch {
      updateCustomStationBUC(Pair(id, UpdateCustomStationParameter(title)))
        .catch {
          _error.value = errorHandle(it)
        }
        .collect { value ->
          if (value.success) {
            onSuccess()
            println(true)
          }
        }
    }
  }

  fun deleteCustomStation(id: String, onSuccess: () -> Unit) {
    viewModelScope.launch {
      deleteCustomStationBUC(id)
        .catch {
          _error.value = errorHandle(it)
        }
        .collect { value ->
          if (value.success) {
            onSuccess()
            println(true)
          }
        }
    }
  }

  /**
   * Returns the launched Job so the caller can cancel an earlier request before a new one writes
   * to stationDetails.
   */
  fun getStationDetails(stationParameter: StationParameter): Job {
    return viewModelScope.launch {
      stationDetailsBaseUseCase(stationParameter)
        .catch {
          _error.value = errorHandle(it)
        }
        .collect {
          // Cleared first so collectors are notified even when an equal result arrives again
          _stationDetails.value = null
          // Suspends so that collectors on the same dispatcher can run and see the null; without
          // it, StateFlow conflation could skip the null and keep an equal result from being seen
          // as new.
          yield()
          _stationDetails.value = it
        }
    }
  }

  fun getChangelog() {
    val parameters = GetChangelogParameter(ChangelogPage.Map)
    viewModelScope.launch {
      getChangeLogBaseUseCase(parameters)
        .catch {
          _error.value = errorHandle(it)
        }
        .collect {
          // Only the data part of each result is forwarded, and it may be null.
          _changeLogResult.emit(it.data)
        }
    }
  }

  /**
   * Reads only the first entry of forecastResult.list and the first weather item, so an empty list
   * throws NoSuchElementException; the rows come out in the order of the calls below.
   */
  fun prepareStationForecast(
    forecastResult: ForecastResult,
    context: Context,
    speedUnit: SpeedUnit,
    pressureUnit: PressureUnit,
    temperatureUnit: TemperatureUnit,
  ): MutableList<MapDetails> {
    val data = mutableListOf<MapDetails>()
    val formattedTime =
      TimeUtils.getTimeFromLongToString(forecastResult.list.first().dt * 1000L)
    data.add(
      MapDetails(
        context.getString(R.string.label_observation_date),
        context.getString(R.string.label_today_at, formattedTime)
      )
    )
    // Optional fields add a row only when non-null, so the row count varies; the date, pressure,
    // description and cloudiness rows are always added.
    forecastResult.list.first().main.humidity?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_humidity),
          "${it.toInt()} %"
        )
      )
    }
    forecastResult.list.first().main.temp_min?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_minimum_temperature),
          WeatherConverter.tempValueByKelvin(temperatureUnit, it.toDouble())
        )
      )
    }
    forecastResult.list.first().main.temp_max?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_maximum_temperature),
          WeatherConverter.tempValueByKelvin(temperatureUnit, it.toDouble())
        )
      )
    }
    data.add(
      MapDetails(
        context.getString(R.string.label_atmospheric_pressure),
        WeatherConverter.pressureValue(pressureUnit, forecastResult.list.first().main.pressure)
      )
    )
    forecastResult.list.first().main.sea_level?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_sea_level_pressure),
          it.toInt().toString().padEnd(it.toInt().toString().length + 1)
        )
      )
    }
    forecastResult.list.first().main.grnd_level?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_ground_level_pressure),
          it.toInt().toString().padEnd(it.toInt().toString().length + 1)
        )
      )
    }
    data.add(
      MapDetails(
        context.getString(R.string.label_weather_description),
        forecastResult.list.first().weather.first().description
      )
    )
    forecastResult.list.first().wind.deg?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_wind_direction),
          it.toInt().toString()
            .padEnd(it.toInt().toString().length + 1) + WeatherConverter.degreeValue(
            context,
            it.toInt()
          )
        )
      )
    }
    forecastResult.list.first().wind.speed?.let {
      data.add(
        MapDetails(
          context.getString(R.string.label_wind_speed),
          WeatherConverter.speedValue(speedUnit, it.toDouble())
        )
      )
    }
    val clouds: Clouds = forecastResult.list.first().clouds

    // clouds.all is shown as it stands with a percent sign.
    data.add(
      MapDetails(
        context.getString(R.string.label_cloudiness),
        "${clouds.all} %"
      )
    )
    return data
  }
}
