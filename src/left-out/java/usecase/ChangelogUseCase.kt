/*
 * Fetches the changelog from the sync repository for the given parameter and returns the
 * repository's flow unchanged, so every emission and error comes straight from it.
 */
package usecase

import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.repository.SyncRepository
import kotlinx.coroutines.flow.Flow

class ChangelogUseCase(private var repository: SyncRepository) : UseCase<GetChangelogParameter, Flow<GetChangelogResult>> {
    override suspend fun invoke(parameter: GetChangelogParameter): Flow<GetChangelogResult> {
        return repository.getChangelog(parameter)
    }
}
