/*
 * Koin definition function producing the changelog use case, which maps a GetChangelogParameter to
 * a Flow of GetChangelogResult. The object holds no state, so each call just resolves the
 * repository and delegates to provideGetChangelogUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.repository.IGetChangelogRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChangelogDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>> {
        // Any DefinitionParameters passed in are ignored.
        return provideGetChangelogUseCase(scope.get<IGetChangelogRepository>())
    }
}
