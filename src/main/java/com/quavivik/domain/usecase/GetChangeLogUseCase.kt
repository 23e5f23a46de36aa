/*
 * Fetches the changelog by passing the parameter straight to the repository and returning its
 * flow; the repository field is declared var but is only assigned through the constructor.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.repository.IGetChangelogRepository
import kotlinx.coroutines.flow.Flow

class GetChangeLogUseCase(
	private var repository: IGetChangelogRepository
) : BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>> {
	override suspend operator fun invoke(params: GetChangelogParameter): Flow<GetChangelogResult> {
		return repository.getChangelog(params)
	}
}
