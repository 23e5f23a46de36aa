/*
 * Sits between a radius result flow and a downstream collector. Each result is mapped to weather
 * data and stored as the view model's online radius data. It also clears newly added custom
 * stations and marks data as not from the local cache, then passes the list on.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.mappers.toWeatherData
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.model.results.weather.Data
import kotlinx.coroutines.flow.FlowCollector

class RadiusStationCollector(
    private val viewModel: DataViewModel,
    private val downstream: FlowCollector<List<Data>>
) : FlowCollector<RadiusResult> {

    override suspend fun emit(value: RadiusResult) {
        viewModel._updateStations = false
        viewModel._newlyAddedCustomStations.value = emptyList()
        val stations = value.data.map { it.toWeatherData() }
        viewModel._onlineRadiusData.value = stations
        viewModel.usingLocalCache = false
        downstream.emit(stations)
    }
}
