/*
 * Checks the offline station store through the repository built by the app's Koin graph: how
 * freshness is judged for a set of ids, and how the near and favourite flags and the nearest list
 * behave across repeated saves and a clear.
 */
package com.quavivik.local.repository

import com.google.gson.Gson
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ISavedStationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/** The offline copy in Room (app.db), through the repository the app's Koin graph builds. */
@RunWith(RobolectricTestRunner::class)
class SavedStationRepositoryTest {
    private val repository: ISavedStationRepository = getKoin().get(named("savedStationRepository"))
    private val gson = Gson()
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Builds a station whose weather, forecast and daily results are parsed from an empty JSON
     * object, so stations differ only by id, flags, time zone and save time.
     */
    private fun station(id: String, date: Long, near: Boolean = false, favorite: Boolean = false) = SavedStation(
        id, "Station $id", id, 25.0, -80.0,
        SavedStation.Details(
            gson.fromJson("{}", WeatherResult::class.java), gson.fromJson("{}", ForecastResult::class.java),
            gson.fromJson("{}", ForecastDailyResult::class.java), null, emptyList(), emptyList(),
        ),
        favorite, near, false, "UTC", date,
    )

    @Test fun freshnessCountsEveryIdAndTheLastDay() = runBlocking {
        val now = System.currentTimeMillis()
        repository.saveStations(listOf(station("a", now), station("b", now - day / 2), station("old", now - 2 * day)))
        // Half a day old still counts as up to date; two days old does not, and neither does an id
        // never saved, so one stale or missing id makes the whole set outdated.
        assertEquals(SavedDataState.UpToDate, repository.isDataUpToDate(listOf("a", "b"), 2))
        assertEquals(SavedDataState.Outdated, repository.isDataUpToDate(listOf("a", "old"), 2))
        assertEquals(SavedDataState.Outdated, repository.isDataUpToDate(listOf("a", "missing"), 2))
    }

    @Test fun nearFlagSurvivesASaveAsFavouriteAndEachListClearsAlone() = runBlocking {
        val now = System.currentTimeMillis()
        repository.saveStations(listOf(station("n", now, near = true), station("f", now)))
        // Saving n again with the favourite flag but near left false must not drop it from the
        // nearest list.
        repository.saveStations(listOf(station("n", now, favorite = true)))
        repository.updateStationFavorite("f", true)
        assertEquals(listOf("n"), repository.getNearestStations().first().map { it.id })
        assertEquals(setOf("n", "f"), repository.getFavoriteStations().first().map { it.id }.toSet())

        repository.clearNearestStations()
        // After clearing the nearest list, n is no longer returned at all, while f, only a
        // favourite, still is.
        assertEquals(listOf("f"), repository.getStations(listOf("n", "f")).first().map { it.id })
    }
}
