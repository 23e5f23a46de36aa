/*
 * Supplies user-profile objects to Koin: invoke switches on kind, resolves every constructor
 * argument from the Scope and leaves the definition parameters unused. Kind 0 gives
 * PromoRepository, 1 and 2 give use cases, 3 gives EditProfileViewModel, and any other value gives
 * InviteFriendsViewModel.
 */
package app.di

import app.domain.repository.HistoryRepository
import app.domain.repository.SavedStationRepository
import app.remote.api.ApiService
import app.remote.repository.PromoRepository
import app.viewmodel.EditProfileViewModel
import app.viewmodel.InviteFriendsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.GetSavedStationsByIdsUseCase
import usecase.LoginStatusProvider
import usecase.UpdateCustomStationUseCase

/**
 * Koin definitions; [kind] selects which one is created.
 */
class UserModuleFactory(@JvmField val kind: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any = when (kind) {
        0 -> PromoRepository(p1.get<ApiService>())
        1 -> UpdateCustomStationUseCase(p1.get<HistoryRepository>())
        2 -> GetSavedStationsByIdsUseCase(p1.get<SavedStationRepository>(named("savedStationRepository")))
        // Four of the five lookups infer their type from the constructor parameter plus a string
        // qualifier, so each qualifier must be registered for the matching parameter type.
        3 -> EditProfileViewModel(
            p1.get(named("user")),
            p1.get(named("change_image")),
            p1.get(named("change_name")),
            p1.get(named("delete_account")),
            p1.get<LoginStatusProvider>(named("loginStatus")),
        )
        else -> InviteFriendsViewModel(
            p1.get(named("promo")),
        )
    }
}
