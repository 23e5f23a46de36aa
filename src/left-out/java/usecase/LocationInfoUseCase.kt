/*
 * Resolves location info for a coordinate pair by forwarding it to the export repository; the pair
 * is passed on without reordering or range checks.
 */
package usecase

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.repository.ExportRepository
import kotlinx.coroutines.flow.Flow

class LocationInfoUseCase(private val iGetLocationInfoRepository: ExportRepository) : UseCase<Pair<Double, Double>, Flow<LocationInfo>> {
    override suspend fun invoke(parameter: Pair<Double, Double>): Flow<LocationInfo> {
        return iGetLocationInfoRepository.getLocationInfo(parameter)
    }
}
