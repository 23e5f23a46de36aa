/*
 * Immutable title and value pair, compared and hashed by both fields.
 */
package app.map2

data class MapDetails(val title: String, val value: String)
