/*
 * Builds a Typeface through ViewUtils from a weight and the provider registered for the font
 * family, falling back to the default provider when the family is null or not in the map.
 * getTypeface takes a numeric weight, while resolveTypeface first derives it from the enum and
 * optional custom weight.
 */
package app.render2

import android.graphics.Typeface
import app.components.FontWeight
import app.typeface.TypefaceProvider
import ui.image.ViewUtils

class TypefaceResolver(
    private val typefaceProviders: Map<String, TypefaceProvider>,
    private val defaultTypeface: TypefaceProvider
) {

    fun getTypeface(weight: Int, fontFamily: String?): Typeface {
        return ViewUtils.createTypeface(
            weight,
            fontFamily?.let { typefaceProviders[it] } ?: defaultTypeface
        )
    }

    fun resolveTypeface(fontFamily: String?, fontWeight: FontWeight, customWeight: Int?): Typeface {
        val provider =
            fontFamily?.let { typefaceProviders[it] } ?: defaultTypeface
        return ViewUtils.createTypeface(
            ViewUtils.toFontWeight(fontWeight, customWeight),
            provider
        )
    }
}
