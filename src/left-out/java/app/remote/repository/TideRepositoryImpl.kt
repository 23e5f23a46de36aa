/*
 * Maps tide service responses into domain models. getTide calls the tide endpoint and then the
 * astronomic endpoint with the same parameter, changing only the query flag. It then merges both
 * into one TideResult. getExtremePoints makes a single call and maps just its points.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.tide.ExtremeType
import com.quavivik.domain.model.results.tide.TideResult
import com.quavivik.domain.repository.TideRepository
import com.quavivik.remote.api.TideService
import kotlinx.coroutines.flow.flow

internal class TideRepositoryImpl(
    private val tideService: TideService
) : TideRepository {
    override fun getTide(parameter: TideParameter) = flow {
        // The two requests run one after the other. If either throws, the exception leaves the
        // flow and nothing is emitted.
        val tide = tideService.getTide(parameter.toQueryMap(false))
        val astronomic = tideService.getAstronomic(parameter.toQueryMap(true))
        // Null entries in extremes are dropped and missing names become empty strings. A null
        // extremes list stays null here instead of becoming empty.
        emit(
            TideResult(
                extremePoints = tide.extremes?.mapNotNull { extreme ->
                    extreme?.let {
                        ExtremePoint(
                            name = it.name ?: "",
                            type = ExtremeType.from(it.type),
                            value = it.value
                        )
                    }
                },
                currentValue = tide.currentValue,
                currentDate = tide.currentDate,
                sunrise = astronomic.sunrise,
                sunset = astronomic.sunset,
                moonrise = astronomic.moonrise,
                moonset = astronomic.moonset,
                moonPhase = astronomic.moonPhase
            )
        )
    }

    override fun getExtremePoints(parameter: TideParameter) = flow {
        val tide = tideService.getExtremePoints(
            parameter.toQueryMap(false)
        )
        // Unlike getTide, a null points list is emitted as an empty list, so collectors never
        // receive null.
        emit(
            tide.points?.mapNotNull { extreme ->
                extreme?.let {
                    ExtremePoint(
                        name = it.name ?: "",
                        type = ExtremeType.from(it.type),
                        value = it.value
                    )
                }
            } ?: emptyList()
        )
    }
}
