/*
 * Holds the optional selectedWidgetName argument for the search screen and moves it to and from a
 * Bundle under the key "selectedWidgetName".
 */
package com.quavivik.solromex.features.home.homePage.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val selectedWidgetName: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedWidgetName", this.selectedWidgetName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __selectedWidgetName : String?
      if (bundle.containsKey("selectedWidgetName")) {
        __selectedWidgetName = bundle.getString("selectedWidgetName")
      } else {
        __selectedWidgetName = null
      }
      return SearchFragmentArgs(__selectedWidgetName)
    }
  }
}
