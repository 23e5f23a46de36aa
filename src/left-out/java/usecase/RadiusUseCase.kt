/*
 * Gets a RadiusResult flow for the given RadiusParameter by delegating directly to
 * RadiusRepository.getRadius, with no extra work done in between.
 */
package usecase

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import kotlinx.coroutines.flow.Flow
import repository.RadiusRepository

class RadiusUseCase(private val radiusRepository: RadiusRepository) : UseCase<RadiusParameter, Flow<RadiusResult>> {

    override suspend operator fun invoke(body: RadiusParameter) = radiusRepository.getRadius(body)
}
