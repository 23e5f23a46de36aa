/*
 * Holds one review's title, text and country, with a rating that defaults to 5.
 */
package com.quavivik.solromex.features.home.profile.premium.model

data class ReviewContent(
    val title: String,
    val description: String,
    val country: Country,
    val rating: Int = 5
) {
    /**
     * Each country's code is its flag emoji.
     */
    sealed class Country(val code: String) {
        object USA : Country("🇺🇸")
        object Australia : Country("🇦🇺")
        object GreatBritain : Country("🇬🇧")
        object Canada : Country("🇨🇦")
        object Armenia : Country("🇦🇲")
    }
}
