/*
 * Holds the optional selected widget name for the search screen and rebuilds it from a Bundle.
 * Equality and hashing depend only on that one field.
 */
package search.actions

import Q1.f_2
import android.os.Bundle

class SearchFragmentArgs(
    val selectedWidgetName: String? = null
) : f_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Sets the loader before reading, so the Bundle unparcels its contents with this
            // class's class loader.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A missing key yields null, the same as the constructor default.
            val __selectedWidgetName: String? = if (bundle.containsKey("selectedWidgetName")) {
                bundle.getString("selectedWidgetName")
            } else null
            return SearchFragmentArgs(
                selectedWidgetName = __selectedWidgetName
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFragmentArgs) return false
        if (selectedWidgetName != other.selectedWidgetName) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, which agrees with equals treating two null names as equal.
        var result = selectedWidgetName?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "SearchFragmentArgs(selectedWidgetName=$selectedWidgetName)"
    }
}
