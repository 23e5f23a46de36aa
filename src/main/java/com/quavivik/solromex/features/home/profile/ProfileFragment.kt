/*
 * Builds the profile screen: a header that either requests the signed-in user or hides its avatar,
 * name and email, and a menu list whose rows depend on the login and premium state read when the
 * list is built. Row taps are routed by item id to premium helper calls, to navigation through the
 * profile view model or the fragment, to a sign-out confirmation dialog, or to external links.
 * Both view models are shared with the host activity, so login state comes from the main model
 * while profile actions go to the profile model. Setup runs in onViewCreated: header, then list,
 * then two coroutine subscriptions.
 */
package com.quavivik.solromex.features.home.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.binding.UserCardBinding
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.showConfirmDialog
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.features.home.profile.adapter.ProfileSettingsAdapter
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem
import com.quavivik.solromex.util.Constants
import com.quavivik.solromex.util.navigateTo
import com.quavivik.solromex.util.navigateToFB
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.ProfileViewModel

class ProfileFragment :
    BaseFragment<UserCardBinding>(R.layout.fragment_profile) {
    /**
     * Koin's sharedViewModel resolves these from the activity's scope, so other fragments of the
     * same activity get the same instances.
     */
    internal val profileViewModel by sharedViewModel<ProfileViewModel>()
    internal val userViewModel by sharedViewModel<MainViewModel>()

    /**
     * Lazy on the fragment, not on the view: if the view is recreated, setupMenuList attaches this
     * same adapter to the new list.
     */
    private val profileAdapter by lazy {
        ProfileSettingsAdapter()
    }

    /**
     * The base fragment is handed the profile view model here, not the main one.
     */
    override val currentViewModel: BaseViewModel
        get() = profileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateProfileHeader()
        setupMenuList()
        // Two separate launches, so neither collection waits for the other to finish; both are
        // tied to the fragment's lifecycleScope, not the view's.
        lifecycleScope.launch { subscribeForEvents(this@ProfileFragment) }
        lifecycleScope.launch { subscribeForChangelog() }
    }

    internal fun updateProfileHeader() {
        // Login state comes from the shared main view model; a logged-in user triggers a load in
        // the profile view model, otherwise the avatar, name and email views are hidden.
        if (userViewModel.loginStatus.isLoggedIn) {
            profileViewModel.getUser()
        } else {
            mBinding.avatarView.visibility = View.GONE
            mBinding.nameView.visibility = View.GONE
            mBinding.emailView.visibility = View.GONE
        }
    }

    internal fun setupMenuList() {
        val binding = mBinding
        binding.listView.adapter = profileAdapter
        // Tapping anywhere on the root layout opens settings, apart from the per-row callbacks.
        binding.rootLayout.setOnClickListener { openSettingsScreen() }

        // Dispatches on the tapped row's id; an id that matches no branch does nothing.
        profileAdapter.onItemClicked = { itemId ->
            if (itemId == R.id.menuRemoveAds) {
                PremiumHelper.getInstance().a0(requireActivity(), "MapFragment")
            } else if (itemId == R.id.menuAbout) {
                // The is_xlarge resource picks the destination: true goes to aboutFragment, false
                // to aboutFlexibleFragment.
                if (resources.getBoolean(R.bool.is_xlarge)) {
                    profileViewModel.navigate(ActionOnlyNavDirections(R.id.aboutFragment))
                } else {
                    profileViewModel.navigate(ActionOnlyNavDirections(R.id.aboutFlexibleFragment))
                }
            } else if (itemId == R.id.menuFAQ) {
                profileViewModel.navigate(ActionOnlyNavDirections(R.id.faqFragment))
            } else if (itemId == R.id.menuWeatherSource) {
                profileViewModel.navigate(ActionOnlyNavDirections(R.id.weatherSourceFragment))
            } else if (itemId == R.id.menuLicenses) {
                PremiumHelper.getInstance().D().i(requireActivity())
            } else if (itemId == R.id.menuFeedback) {
                PremiumHelper.getInstance().d0(childFragmentManager)
            } else if (itemId == R.id.menuRateUs) {
                PremiumHelper.getInstance().e0(requireActivity() as AppCompatActivity)
            } else if (itemId == R.id.menuShare) {
                PremiumHelper.getInstance().c0(requireActivity())
            } else if (itemId == R.id.menuSignOut || itemId == R.id.menuSignIn) {
                if (userViewModel.loginStatus.isLoggedIn) {
                    // Without a context the tap is ignored; logOut runs only on the dialog's
                    // positive button.
                    context?.let { context ->

                        showConfirmDialog(context, R.string.sign_out_description) { _, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                profileViewModel.logOut()
                            }
                        }
                    }

                } else {
                    // Logged-out users are sent to sign-in through the graph-wide action, with -1
                    // as its argument.
                    navigateTo(NavGraphXmlDirections.navToSignInFragment(-1))
                }
            } else if (itemId == R.id.menuDeleteAccount) {
                requireActivity().let {
                    // Account deletion opens an external ACTION_VIEW intent rather than a screen
                    // inside the app.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/account/delete")
                    )
                    it.startActivity(intent)
                }
            } else if (itemId == R.id.menuPrivacyPolicy) {
                PremiumHelper.getInstance().M().a(requireActivity())
            } else if (itemId == R.id.item_profile_tide) {
                // Both URIs append the same tide package name to two different prefixes;
                // navigateTo receives them in detail-then-store order.
                requireContext().navigateTo(
                    Constants.URI_TO_RATE_APP_DETAIL + Constants.TIDE_PACKAGE_NAME,
                    Constants.URI_TO_RATE_APP_STORE + Constants.TIDE_PACKAGE_NAME
                )
            }
        }

        // Both flags are read once, so the list is a snapshot: a later login, logout or purchase
        // changes it only if setupMenuList runs again.
        val isLogged = userViewModel.loginStatus.isLoggedIn
        val isPremium = PremiumHelper.getInstance().P()
        val listOfValues = ArrayList<ProfileSettingsItem>()
        // Example: when isPremium is false, remove ads is the first row appended; when it is true,
        // FAQ is first.
        if (!isPremium) {
            listOfValues.add(
                ProfileSettingsItem(
                    id = R.id.menuRemoveAds,
                    title = resources.getString(R.string.remove_ads),
                    image = R.drawable.ic_remove_ads
                )
            )
        }
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuFAQ,
                title = resources.getString(R.string.faq),
                image = R.drawable.ic_faq,
                imageTint = R.color.profile_menu_icon
            )
        )
        // hasSeparator = false is passed on weather source, feedback, privacy policy, share and
        // delete account; the other rows keep the item's default.
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuWeatherSource,
                title = resources.getString(R.string.weather_source),
                image = R.drawable.ic_weather_source,
                imageTint = R.color.profile_menu_icon,
                hasSeparator = false
            )
        )
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuLicenses,
                title = resources.getString(R.string.licenses),
                description = resources.getString(R.string.licenses_description),
                image = R.drawable.ic_licenses,
                imageTint = R.color.profile_menu_icon
            )
        )
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuFeedback,
                title = resources.getString(R.string.feedback),
                description = resources.getString(R.string.feedback_description),
                image = R.drawable.ic_feedback,
                imageTint = R.color.profile_menu_icon,
                hasSeparator = false
            )
        )
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuPrivacyPolicy,
                title = resources.getString(R.string.privacy_policy),
                description = resources.getString(R.string.privacy_policy_description),
                image = R.drawable.ic_privacy_policy,
                imageTint = R.color.profile_menu_icon,
                hasSeparator = false
            )
        )
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuRateUs,
                title = resources.getString(R.string.rate_us),
                image = R.drawable.ic_rate_us,
                imageTint = R.color.profile_menu_icon
            )
        )
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuShare,
                title = resources.getString(R.string.share),
                image = R.drawable.ic_share,
                imageTint = R.color.profile_menu_icon,
                hasSeparator = false
            )
        )
        // Exactly one of sign in or sign out is added, matching the same isLogged value that the
        // click handler rechecks live.
        if (!isLogged) {
            listOfValues.add(
                ProfileSettingsItem(
                    id = R.id.menuSignIn,
                    title = resources.getString(R.string.sign_in),
                    image = R.drawable.ic_sign_in,
                    imageTint = R.color.profile_menu_icon,
                    hasArrow = false
                )
            )
        } else {
            listOfValues.add(
                ProfileSettingsItem(
                    id = R.id.menuSignOut,
                    title = resources.getString(R.string.sign_out),
                    image = R.drawable.ic_sign_out,
                    imageTint = R.color.profile_menu_icon,
                    hasArrow = false
                )
            )
        }
        // Delete account follows sign in/out, regardless of login state.
        listOfValues.add(
            ProfileSettingsItem(
                id = R.id.menuDeleteAccount,
                title = resources.getString(R.string.delete_account),
                image = R.drawable.ic_delete_account,
                imageTint = R.color.profile_menu_icon,
                hasArrow = false,
                hasSeparator = false
            )
        )
        // The follow-us links and the companion tide app close the list: they are the view model's rows.
        listOfValues.addAll(
            profileViewModel.prepareSettingsItems(resources, isLogged, isPremium)
                .filter { it.id == R.id.item_profile_follow_us || it.id == R.id.item_profile_tide }
        )
        profileAdapter.submitList(listOfValues)
        // Handles taps on actions inside a row rather than on the row itself; the four visit
        // actions go to the website, Facebook, Instagram or TikTok targets, and any other id is
        // ignored since the when has no else.
        profileAdapter.onItemActionClicked = { actionId ->
            when (actionId) {
                R.id.action_visit_website -> requireContext().navigateTo(Constants.BUOY_WEB_LINK)
                R.id.action_visit_facebook -> requireContext().navigateToFB(Constants.FACEBOOK_PAGE_ID)
                R.id.action_visit_instagram -> requireContext().navigateTo(Constants.BUOY_INSTA_LINK)
                R.id.action_visit_tiktok -> requireContext().navigateTo(Constants.BUOY_TIKTOK_LINK)
            }
        }
    }

    private fun openSettingsScreen() {
        // Uses the graph-wide settings action from NavGraphXmlDirections through the fragment's
        // navigateTo helper.
        navigateTo(NavGraphXmlDirections.navToSettingsFragment())
    }
}
