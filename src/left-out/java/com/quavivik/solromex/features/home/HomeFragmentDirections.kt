/*
 * Builds the navigation actions that leave the home screen, each returned as a NavDirections for a
 * NavController. Most wrap one action id in an ActionOnlyNavDirections with no arguments. The
 * terms-of-use action carries a url in its argument Bundle, and two actions delegate to the
 * graph-wide directions.
 */
package com.quavivik.solromex.features.home

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections
import briridex.nextstack.com.briridex.R

/**
 * The private constructor means callers use only the companion factories.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with the same url compare equal.
   */
  private data class HomePageFragmentToTermsOfUseFragment(
    public val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.homePageFragment_to_termsOfUseFragment

    /**
     * Builds a new Bundle on each read, storing the url under the "url" key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun homePageFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_searchFragment)

    public fun homePageFragmentToPremiumFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_premiumFragment)

    public fun homePageFragmentToTermsOfUseFragment(url: String): NavDirections =
        HomePageFragmentToTermsOfUseFragment(url)

    public fun homePageFragmentToEditProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_edit_profile_fragment)

    public fun homePageFragmentToSignInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_signInFragment)

    public fun homePageFragmentToFavoritesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_favoritesFragment)

    public fun homePageFragmentToDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homePageFragment_to_detailsFragment)

    public fun homeFragmentToWidgetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.homeFragment_to_widgetFragment)

    /**
     * Forwards login unchanged to the graph-wide action.
     */
    public fun toHomeFragment(login: String): NavDirections =
        NavGraphXmlDirections.toHomeFragment(login)

    public fun actionGlobalSignInFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalSignInFragment()
  }
}
