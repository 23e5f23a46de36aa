/*
 * Closed set of singleton tab destinations, so a when over them can be exhaustive.
 */
package app.model

sealed class TabDestination : WaveUnits() {
    object OverviewTab : TabDestination()
    object WeatherTab : TabDestination()
    object WindTab : TabDestination()
    object WaveTab : TabDestination()
    object MapTab : TabDestination()
}
