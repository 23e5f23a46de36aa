/*
 * Koin module that builds the unqualified HTTP client from the Android context and registers an
 * API repository, two use cases that use named repositories, and a stub view model.
 */
package app.di

import android.content.Context
import app.remote.repository.ApiRepository
import app.viewmodel.ViewModelStub
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.ClearFavoriteStationsUseCase
import usecase.SocialLoginUseCase2
import java.util.concurrent.TimeUnit

val networkModule = module {
    // HTTP client with 60 second timeouts, body logging and the inspector interceptor
    single {
        // get<Context>() works only if Koin was started with an Android context registered;
        // otherwise creating this single throws.
        val context = get<Context>()
        val logging = Dd.a_2()
        logging.a(Dd.a_2.a_3.BODY)
        val builder = pd.B_2.a_2()
        val unit = TimeUnit.SECONDS
        builder.c(60L, unit)
        builder.K(60L, unit)
        // The order of these builder.a calls is the order in which the interceptors are
        // registered, with logging first.
        builder.a(logging)
        builder.a(z3.a_2.a_3(context).a())
        pd.B_2(builder)
    }
    single { ApiRepository(get()) }
    single { SocialLoginUseCase2(get(named("facebook_repository"))) }
    // The savedStationRepository qualifier is resolved from another module only when this single
    // is first created.
    single { ClearFavoriteStationsUseCase(get(named("savedStationRepository"))) }
    viewModel { ViewModelStub() }
}
