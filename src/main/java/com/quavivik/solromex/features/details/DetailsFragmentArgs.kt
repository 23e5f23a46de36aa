/*
 * Holds the details screen's navigation arguments and rebuilds them from a Bundle. id is required
 * and non-null. tab, lat and lon are optional strings that default to null.
 */
package com.quavivik.solromex.features.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailsFragmentArgs(
    val id: String,
    val tab: String? = null,
    val lat: String? = null,
    val lon: String? = null
) : NavArgs {
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // The bundle reads its contents with this class's loader, which is set before any
            // value is read.
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // A present key holding null is rejected like a missing key, so id is never null
                // in the result.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __tab : String?
            if (bundle.containsKey("tab")) {
                // A key that is present but holds null gives the same null as an absent key.
                __tab = bundle.getString("tab")
            } else {
                __tab = null
            }
            val __lat : String?
            if (bundle.containsKey("lat")) {
                __lat = bundle.getString("lat")
            } else {
                __lat = null
            }
            val __lon : String?
            if (bundle.containsKey("lon")) {
                __lon = bundle.getString("lon")
            } else {
                __lon = null
            }
            // Named arguments map each read value to its field, so reordering the constructor
            // parameters cannot swap the strings.
            return DetailsFragmentArgs(
                    id = __id,
                    tab = __tab,
                    lat = __lat,
                    lon = __lon
                    )
        }
    }
}
