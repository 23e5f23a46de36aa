/*
 * Wraps a single Hour value as one wave entry.
 */
package app.wave

import com.quavivik.domain.model.results.wind.Hour

data class WaveEntry(val hour: Hour)
