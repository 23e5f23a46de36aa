package app.di

import android.content.Context
import app.remote.repository.LoginStatusRepository
import app.viewmodel.MapViewModel
import app.viewmodel.StubViewModel
import interceptor.AuthInterceptor
import manager.UserManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.AccountUseCase
import usecase.GetSavedStationUseCase
import java.util.concurrent.TimeUnit

/**
 * Koin module that builds a second HTTP client carrying the user's session through an extra
 * interceptor. It also registers login status, account and saved station pieces and two view
 * models. The user manager comes from the userManager qualifier in both the client and the
 * repository.
 */
val userModule = module {
    // Same client setup as the plain one, plus the interceptor that attaches the user's session
    single {
        val context = get<Context>()
        // This is the same lookup as the repository below, so both get whatever instance the
        // userManager definition yields.
        val userManager = get<UserManager>(named("userManager"))
        val logging = Dd.a_2()
        logging.a(Dd.a_2.a_3.BODY)
        val builder = pd.B_2.a_2()
        val unit = TimeUnit.SECONDS
        builder.c(60L, unit)
        builder.K(60L, unit)
        builder.a(logging)
        builder.a(z3.a_2.a_3(context).a())
        // Registered after logging and the context interceptor; it takes both values resolved at
        // the top of this block.
        builder.a(AuthInterceptor(context, userManager))
        pd.B_2(builder)
    }
    single { LoginStatusRepository(get(named("userManager"))) }
    single { AccountUseCase(get()) }
    single { GetSavedStationUseCase(get(named("savedStationRepository"))) }
    viewModel { StubViewModel() }
    // Eight positional arguments: two are resolved by inferred type and six by qualifier, so
    // reordering them breaks the constructor match.
    viewModel { MapViewModel(get(), get(), get(named("station_details")), get(named("get_changelog")), get(named("add_custom_station")), get(named("update_custom_station")), get(named("delete_custom_station")), get(named("checkSurfaceType"))) }
}
