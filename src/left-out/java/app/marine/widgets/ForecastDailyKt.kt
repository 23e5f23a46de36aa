/*
 * Renders a day's forecast as a Row, in a full layout and a compact one. Each composable remembers
 * a string state that starts empty and hands that same state object both to its inner content and
 * to an effect keyed on the forecast, so the two share it.
 */
package app.marine.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

@Composable
fun ForecastDailyContent(
    forecastDaily: com.quavivik.domain.model.results.forecast.ForecastDaily,
    actions: app.model.ForecastActions,
    index: Int,
    modifier: Modifier
) {
    val expanded = androidx.compose.runtime.remember { mutableStateOf("") }
    val modifier = D1.s_2.g(
        w1.H_2.a(u1.c_2.a(modifier, C1.d_2.a(Y.O_2.b(527857280), Y.O_2.b(527857280))), 40),
        4,
        12
    )
    Row(modifier = modifier, horizontalArrangement = D1.a_2.f(), verticalAlignment = D1.a_2.b_2.a(), content = {
        ForecastHeaderContent(index, expanded, forecastDaily, actions)
    })
    // The effect restarts only when a different forecast value is passed in, while the remembered
    // state is not keyed and keeps its value across that change.
    LaunchedEffect(forecastDaily) { ForecastHeaderEffect(forecastDaily, expanded) }
}

@Composable
fun ForecastDailyCompact(
    daily: com.quavivik.domain.model.results.forecast.ForecastDaily,
    actions: app.model.ForecastActions,
    index: Int,
    modifier: Modifier
) {
    val expanded = androidx.compose.runtime.remember { mutableStateOf("") }
    Row(modifier = modifier, verticalAlignment = D1.a_2.b_2.a(), content = {
        ForecastBodyContent(index, expanded, daily, actions)
    })
    LaunchedEffect(daily) { ForecastBodyEffect(daily, expanded) }
}
