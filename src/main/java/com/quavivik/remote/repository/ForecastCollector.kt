/*
 * Trims each collected forecast list and appends the result to the list the caller owns.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.remote.mapper.toDomain
import kotlinx.coroutines.flow.FlowCollector

internal class ForecastCollector(private val forecasts: MutableList<List<Forecast>>) : FlowCollector<List<Forecast>> {
    override suspend fun emit(value: List<Forecast>) {
        // With 40 entries, take(9) keeps 9 and main is replaced in place on those same objects,
        // then removeFirst leaves 8. An empty list makes removeFirst throw.
        value.take(9)
            .map {
                it.apply {
                    this.main = main.toDomain()
                }
            }.toMutableList().apply {
                removeFirst()
            }.run {
                forecasts.add(this)
            }
    }
}
