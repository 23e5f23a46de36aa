/*
 * Creates settings and account objects for Koin: invoke switches on kind, resolves each
 * constructor argument from the Scope and leaves the definition parameters unused. Kinds 0 through
 * 3 have their own branches, and every other kind falls to WidgetViewModel.
 */
package app.di

import android.content.SharedPreferences
import app.domain.repository.ChangePasswordContract
import app.domain.repository.LoginStatusContract
import app.remote.api.ApiService
import app.remote.repository.DeleteAccountRepository
import app.user.UserManager
import app.viewmodel.WidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.ChangePasswordUseCase
import usecase.GetLoginStatusUseCase

/**
 * Koin definitions; [kind] selects which one is created.
 */
class SettingsModuleFactory(@JvmField val kind: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any = when (kind) {
        // Both arguments are SharedPreferences, so only the qualifiers decide which store fills
        // which parameter; swapping the names swaps the stores.
        0 -> UserManager(
            p1.get<SharedPreferences>(named("securePrefs")),
            p1.get<SharedPreferences>(named("settingsPrefs")),
        )
        1 -> DeleteAccountRepository(
            p1.get<ApiService>(),
            p1.get<UserManager>(named("userManager")),
        )
        2 -> GetLoginStatusUseCase(p1.get<LoginStatusContract>())
        3 -> ChangePasswordUseCase(p1.get<ChangePasswordContract>())
        else -> WidgetViewModel(
            p1.get(named("get_changelog")),
        )
    }
}
