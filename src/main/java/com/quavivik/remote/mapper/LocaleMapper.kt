/*
 * Turns a Locale into the language code each of two remote consumers expects.
 */
package com.quavivik.remote.mapper

import java.util.Locale

private val openWeatherLanguageMap = mapOf(
    "af" to "af", "sq" to "al", "ar" to "ar", "az" to "az",
    "bg" to "bg", "ca" to "ca", "cs" to "cz", "da" to "da",
    "de" to "de", "el" to "el", "en" to "en", "eu" to "eu",
    "fa" to "fa", "fi" to "fi", "fr" to "fr", "gl" to "gl",
    "he" to "he", "hi" to "hi", "hr" to "hr", "hu" to "hu",
    "id" to "id", "it" to "it", "ja" to "ja", "ko" to "kr",
    "la" to "la", "lv" to "la", "lt" to "lt", "mk" to "mk",
    "no" to "no", "nl" to "nl", "pl" to "pl", "pt" to "pt",
    "pt_BR" to "pt_br", "ro" to "ro", "ru" to "ru", "sv" to "sv",
    "sk" to "sk", "sl" to "sl", "es" to "sp", "sr" to "sr",
    "th" to "th", "tr" to "tr", "ua" to "ua", "uk" to "ua",
    "vi" to "vi", "zh" to "zh_cn", "zh_TW" to "zh_tw", "zu" to "zu"
)

/**
 * Tries the full toString form first, then the bare language, then "en": zh_TW gives "zh_tw",
 * fr_CA misses and falls back to "fr", and null or an unlisted language gives "en".
 */
fun Locale?.toOpenWeatherLocale(): String {
    return openWeatherLanguageMap.getOrDefault(this.toString(), null)
        ?: openWeatherLanguageMap.getOrDefault(this?.language
            ?: "en", "en")
}

fun Locale?.toBackendLocale(): String {
    val language = this?.language.orEmpty()
    val country = this?.country.orEmpty()

    // Only Portuguese keeps a region: pt_BR gives "pt-BR", any other pt gives "pt-PT", and a null
    // locale gives an empty string.
    return when (language) {
        "pt" -> if (country == "BR") "pt-BR" else "pt-PT"
        else -> language
    }
}
