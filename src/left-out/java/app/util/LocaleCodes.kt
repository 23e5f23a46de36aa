/*
 * Converts a Locale into the app's own locale codes.
 */
package app.util

import java.util.Locale

private val localeCodes = mapOf(
    "af" to "af",
    "sq" to "al",
    "ar" to "ar",
    "az" to "az",
    "bg" to "bg",
    "ca" to "ca",
    "cs" to "cz",
    "da" to "da",
    "de" to "de",
    "el" to "el",
    "en" to "en",
    "eu" to "eu",
    "fa" to "fa",
    "fi" to "fi",
    "fr" to "fr",
    "gl" to "gl",
    "he" to "he",
    "hi" to "hi",
    "hr" to "hr",
    "hu" to "hu",
    "id" to "id",
    "it" to "it",
    "ja" to "ja",
    "ko" to "kr",
    "la" to "la",
    "lv" to "la",
    "lt" to "lt",
    "mk" to "mk",
    "no" to "no",
    "nl" to "nl",
    "pl" to "pl",
    "pt" to "pt",
    "pt_BR" to "pt_br",
    "ro" to "ro",
    "ru" to "ru",
    "sv" to "sv",
    "sk" to "sk",
    "sl" to "sl",
    "es" to "sp",
    "sr" to "sr",
    "th" to "th",
    "tr" to "tr",
    "ua" to "ua",
    "uk" to "ua",
    "vi" to "vi",
    "zh" to "zh_cn",
    "zh_TW" to "zh_tw",
    "zu" to "zu"
)
const val DEFAULT_INDEX = 0

/**
 * The full locale string is tried first, then the language alone, then "en". For example, pt_BR
 * gives "pt_br", es_MX falls back to "es" and gives "sp", and an unlisted language or a null
 * locale gives "en".
 */
fun toLocaleCode(locale: Locale?): String {
    return localeCodes[locale.toString()]
        ?: localeCodes.getOrDefault(locale?.language ?: "en", "en")
}
