/*
 * Hosts the bottom navigation bar for the home graph and logs a home page-view event when the
 * activity is created. It reads one-shot flags from its arguments and removes each consumed key,
 * so a later pass sees the key as absent. Only the login flag changes the UI, by switching to the
 * profile tab.
 */
package com.quavivik.solromex.features.home

import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentHomeBinding
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.HomeViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Scoped to the host activity, so other fragments using sharedViewModel get the same instance.
     */
    private val mViewModel: HomeViewModel by sharedViewModel()

    private val isDetail: Boolean
        get() = !arguments?.getString("continue_navigate_detail").isNullOrBlank()

    private val isPremium: Boolean
        get() = !arguments?.getString("continue_navigate_premium").isNullOrBlank()

    /**
     * Unlike the other flags, a whitespace-only value still counts here.
     */
    private val isLogin: Boolean
        get() = !arguments?.getString("login").isNullOrEmpty()

    override fun getCurrentViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)
        showBottomBar()

        if (isPremium) {
            arguments?.remove("continue_navigate_premium")
        }

        if (isLogin) {
            // Setting the selected item runs the listener installed in showBottomBar, so this
            // navigates to the profile destination.
            mBinding.bottomNavigation.selectedItemId = R.id.profileFragment
            arguments?.remove("login")
        }

        if (isDetail) {
            arguments?.remove("continue_navigate_detail")
        }
    }

    private fun showBottomBar() {
        mBinding.bottomNavigation.setupWithNavController(
            Navigation.findNavController(
                requireActivity(),
                R.id.nav_home_graph
            )
        )

        // Replaces the listener that setupWithNavController installed. Returning true keeps the
        // tapped item highlighted even when onNavDestinationSelected reports that navigation
        // failed.
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener {
            NavigationUI.onNavDestinationSelected(
                it,
                Navigation.findNavController(
                    requireActivity(),
                    R.id.nav_home_graph
                )
            )
            true
        }
    }
}
