/*
 * Matches offer keys such as "offer-3-m", capturing the digits and a d, m, y or w unit.
 */
package app.common

object OfferConstants {
  val OFFER_KEY_PATTERN: Regex = Regex("offer-(\\d+)-([dmyw])")
}
