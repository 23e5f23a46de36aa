/*
 * Resolves the app's use cases from Koin by their qualifier names and runs each against the
 * backend server that AppHost starts, reading the first value of each returned Flow inside
 * runBlocking. The tests cover station search, registration with sign-in, adding and removing a
 * favourite, a refused password, and the weather and tide requests for one place. The server is
 * started once for the class rather than per test, and each test registers its own address.
 */
package com.quavivik.domain.usecase

import com.quavivik.core.model.WeatherSource
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.remote.user.UserManager
import com.quavivik.solromex.AppHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** The use cases as the app's Koin modules build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UseCasesAgainstBackendTest {
    companion object {
        /**
         * startBackend returns the server already held by AppHost, if any, so repeated calls start
         * only one.
         */
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /**
     * A getter rather than a stored value: GlobalContext is read at each use, so a test sees the
     * Koin context of its own app start, which TestApp stops after every test.
     */
    private val koin get() = GlobalContext.get()

    @Test fun searchFindsAStationByName() = runBlocking {
        val search: BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> = koin.get(named("search"))
        val result = search("Brest" to false).first()
        // The parameter pairs the query with a flag; one result titled Brest anywhere in the data
        // is enough.
        assertTrue(result.data.any { it.title == "Brest" })
    }

    @Test fun aRegisteredUserSignsInAndKeepsFavourites() = runBlocking {
        val register: BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>> = koin.get(named("register"))
        val login: BaseUseCase<LoginParameter, Flow<LoginResult>> = koin.get(named("login"))
        val addFavorite: BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>> = koin.get(named("add_favorite"))
        val deleteFavorite: BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>> = koin.get(named("delete_favorite"))
        val favorites: BaseUseCase<Any?, Flow<WeatherData>> = koin.get(named("favorite"))
        val search: BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> = koin.get(named("search"))

        assertTrue(register(RegisterParameter("sailor@example.org", "Sailor", "secret1")).first().success)
        val signedIn = login(LoginParameter("sailor@example.org", "secret1")).first()
        assertTrue(signedIn.success)
        // Signing in stores the profile name in UserManager, so the name given at registration
        // must come back from there.
        assertEquals("Sailor", koin.get<UserManager>().getProfileName())

        // The found station's id is what both favourite calls take; the favourite list is read
        // again after each call to see the change.
        val brest = search("Brest" to false).first().data.first { it.title == "Brest" }.id!!
        addFavorite(AddFavoriteParameter(AddFavoriteBody(brest))).first()
        assertTrue(favorites(null).first().data.any { it.id == brest })
        deleteFavorite(DeleteFavoriteParameter(brest)).first()
        assertFalse(favorites(null).first().data.any { it.id == brest })
    }

    @Test fun aWrongPasswordIsRefused() = runBlocking {
        val register: BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>> = koin.get(named("register"))
        val login: BaseUseCase<LoginParameter, Flow<LoginResult>> = koin.get(named("login"))
        register(RegisterParameter("skipper@example.org", "Skipper", "secret1")).first()
        val refused = runCatching { login(LoginParameter("skipper@example.org", "wrong")).first() }
        // A refused sign-in may surface as an error thrown from the flow or as a result with
        // success false; either passes, as long as no token was stored.
        assertTrue(refused.isFailure || refused.getOrNull()?.success == false)
        assertEquals(null, koin.get<UserManager>().getToken())
    }

    @Test fun weatherAndTidesComeForThePlaceAsked() = runBlocking {
        val weather: BaseUseCase<WeatherParameter, Flow<WindWaveResult>> = koin.get(named("weather"))
        val extremes: BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> = koin.get(named("extreme_points"))
        val now = System.currentTimeMillis()
        // 24 × 3600 × 1000 = 86,400,000 ms, so both requests cover the day from now.
        val day = 24 * 3600 * 1000L

        val hours = weather(WeatherParameter(48.383, -4.495, now, now + day, "windSpeed,waveHeight")).first().hours
        assertTrue(hours.isNotEmpty())
        // windSpeed holds values per weather source; the second item of the Icon source's pair is
        // the number, which must not be negative.
        assertTrue(hours.first().windSpeed!!.getValueBySource(WeatherSource.Icon).second >= 0.0)

        val tides = extremes(TideParameter(48.383, -4.495, now, now + day, "MSL")).first()
        // Semidiurnal tides: highs and lows alternate, about four a day
        assertTrue(tides.size >= 3)
        // zipWithNext pairs each extreme with the next, so two neighbours of the same type fail
        // the check.
        assertTrue(tides.zipWithNext().all { (a, b) -> a.type != b.type })
    }
}
