/*
 * Looks up buoy data by a string id, passing the id as given to the repository and returning its
 * flow.
 */
package usecase

import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.repository.BuoysByIdRepository
import kotlinx.coroutines.flow.Flow

class BuoysByIdUseCase(private val iBuoysByIdRepository: BuoysByIdRepository) : UseCase<String, Flow<Data>> {
    override suspend fun invoke(parameter: String): Flow<Data> {
        return iBuoysByIdRepository.getBuoysById(parameter)
    }
}
