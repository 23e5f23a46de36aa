/*
 * Registers and signs in a user through Koin use cases, opens the overview of the default station
 * and taps its favourite icon. It then checks the binding's favourite flag and reads the user's
 * favourites from the backend to find that station there.
 */
package com.quavivik.solromex.features.details

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsMenuTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun aSignedInUsersFavouriteReachesTheBackend() {
        val koin = GlobalContext.get()
        runBlocking {
            // Login must follow registration so the favourite is stored for this user; first()
            // waits for each call to emit.
            koin.get<BaseUseCase<RegisterParameter, Flow<Any>>>(named("register"))(RegisterParameter("fav@example.org", "Fav", "secret1")).first()
            koin.get<BaseUseCase<LoginParameter, Flow<Any>>>(named("login"))(LoginParameter("fav@example.org", "secret1")).first()
        }
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun details() = DetailsPages.details(activity)
        // The icon is tapped only after the details have bound MIAMI, so the favourite applies to
        // that station.
        assertTrue(AppHost.waitFor { details()?.mBinding?.data?.id == DetailsPages.MIAMI })
        details()!!.mBinding.favoriteIcon.performClick()
        assertTrue(AppHost.waitFor { details()!!.mBinding.favorite == true })
        // The "favorite" use case takes no parameter, so null is passed; its list is read once
        // with no polling, after the icon already shows the station as a favourite.
        val favourites = runBlocking { koin.get<BaseUseCase<Any?, Flow<WeatherData>>>(named("favorite"))(null).first() }
        assertTrue(favourites.data.any { it.id == DetailsPages.MIAMI })
    }
}
