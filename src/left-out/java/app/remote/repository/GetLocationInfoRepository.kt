/*
 * Fetches location details for a coordinate pair from the API and exposes them as a one-item cold
 * flow, with the request run on the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.repository.ExportRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLocationInfoRepository(private val apiService: ApiService) : ExportRepository {

    override fun getLocationInfo(coordinates: Pair<Double, Double>): Flow<LocationInfo> = flow {
        // The pair's first and second values go to the API in that order, and nothing runs until
        // the flow is collected.
        val result = apiService.getLocationInfo(coordinates.first, coordinates.second)
        // Only latitude, longitude, water and timezone are copied from the response's data into
        // LocationInfo.
        val info = LocationInfo(
            latitude = result.data.latitude,
            longitude = result.data.longitude,
            water = result.data.water,
            timezone = result.data.timezone
        )
        emit(info)
    }.flowOn(Dispatchers.IO)

}
