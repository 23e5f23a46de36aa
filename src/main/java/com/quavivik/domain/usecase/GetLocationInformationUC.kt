/*
 * Looks up location information for a pair of doubles by handing the pair unchanged to the
 * repository and returning the resulting flow of LocationInfo.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.repository.IGetLocationInfoRepository
import kotlinx.coroutines.flow.Flow

class GetLocationInformationUC(
	private val iGetLocationInfoRepository: IGetLocationInfoRepository
) : BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>> {

	override suspend operator fun invoke(params: Pair<Double, Double>): Flow<LocationInfo> {
		return iGetLocationInfoRepository.getLocationInfo(params)
	}
}
