package com.quavivik.solromex.features.home.profile

import adapter.ProfileMenuAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.BaseViewModel
import com.quavivik.core.utils.DialogUtils
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import databinding.ProfileBinding
import directions.DestinationRegistry
import kotlinx.coroutines.launch
import model.ChipState
import navigation.NavAction
import org.koin.android.viewmodel.ext.android.sharedViewModel
import viewmodel.ProfileViewModel
import viewmodel.UserViewModel

class ProfileFragment :
    BaseFragment<ProfileBinding>(R.layout.f_profile) {
    /**
     * sharedViewModel makes Koin return the activity-scoped instances, so these are shared with
     * other fragments of the same activity.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    private val userViewModel by sharedViewModel<UserViewModel>()

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter.
     */
    private val profileAdapter by lazy {
        ProfileMenuAdapter()
    }

    override val viewModel: BaseViewModel
        get() = profileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateProfileHeader()
        setupMenuList()
        // The two launches run independently; neither waits for the other.
        lifecycleScope.launch { profileViewModel.subscribeForEvents() }
        lifecycleScope.launch { profileViewModel.changelog() }
    }

    private fun updateProfileHeader() {
        // A logged-out user gets no header image, name or email; a logged-in user has the user
        // refreshed before the profile loads.
        if (userViewModel.authState().isLoggedIn()) {
            userViewModel.refreshUser()
            profileViewModel.loadUserProfile()
        } else {
            binding.imgProfile.visibility = View.GONE
            binding.labelUserName.visibility = View.GONE
            binding.labelEmail.visibility = View.GONE
        }
    }

    private fun setupMenuList() {
        val binding = binding
        binding.listView.adapter = profileAdapter
        // Tapping anywhere on the root layout opens settings.
        binding.rootLayout.setOnClickListener { openSettingsScreen() }

        // Dispatches by menu item id; an id matching no branch is ignored.
        profileAdapter.clickListener = { itemId ->
            if (itemId == R.id.menuRemoveAds) {
                PremiumHelper.getInstance().a0(requireActivity(), "MapFragment")
            } else if (itemId == R.id.menuAbout) {
                // Extra-large screens use aboutFragment; all others use aboutFlexibleFragment.
                if (resources.getBoolean(R.bool.is_xlarge)) {
                    navigate(NavAction(R.id.aboutFragment))
                } else {
                    navigate(NavAction(R.id.aboutFlexibleFragment))
                }
            } else if (itemId == R.id.menuFAQ) {
                navigate(NavAction(R.id.faqFragment))
            } else if (itemId == R.id.menuWeatherSource) {
                navigate(NavAction(R.id.weatherSourceFragment))
            } else if (itemId == R.id.menuLicenses) {
                PremiumHelper.getInstance().D().i(requireActivity())
            } else if (itemId == R.id.menuFeedback) {
                PremiumHelper.getInstance().d0(childFragmentManager)
            } else if (itemId == R.id.menuRateUs) {
                PremiumHelper.getInstance().e0(requireActivity() as AppCompatActivity)
            } else if (itemId == R.id.menuShare) {
                PremiumHelper.getInstance().c0(requireActivity())
            } else if (itemId == R.id.menuSignOut || itemId == R.id.menuSignIn) {
                if (userViewModel.authState().isLoggedIn()) {
                    // A detached fragment has no context, so the dialog is skipped; only the
                    // positive button signs out, any other button does nothing here.
                    context?.let { context ->

                        DialogUtils.showDialog(context, R.string.sign_out_description) { _, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                profileViewModel.signOut()
                            }
                        }
                    }

                } else {
                    // startLogin runs before navigating so the login flow is started when the
                    // login destination opens.
                    userViewModel.startLogin()
                    navigate(DestinationRegistry.actionToLogin(-1))
                }
            } else if (itemId == R.id.menuDeleteAccount) {
                // ACTION_VIEW hands the page to whatever app handles it; if none does,
                // startActivity throws ActivityNotFoundException.
                requireActivity().let {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/account/delete")
                    )
                    it.startActivity(intent)
                }
            } else if (itemId == R.id.menuPrivacyPolicy) {
                PremiumHelper.getInstance().M().a(requireActivity())
            }
        }

        // Login and P() are read once here, so the list reflects the state at view setup; later
        // changes appear only when this method runs again.
        val isLogged = userViewModel.authState().isLoggedIn()
        val isPremium = PremiumHelper.getInstance().P()
        // The order of the adds below is the display order.
        val listOfValues = ArrayList<ChipState>()
        // Remove Ads is offered only when P() returns false.
        if (!isPremium) {
            listOfValues.add(
                ChipState(
                    id = R.id.menuRemoveAds,
                    title = resources.getString(R.string.remove_ads),
                    icon = R.drawable.ic_remove_ads
                )
            )
        }
        listOfValues.add(
            ChipState(
                id = R.id.menuFAQ,
                title = resources.getString(R.string.faq),
                icon = R.drawable.ic_faq,
                iconTint = R.color.profile_menu_icon
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuWeatherSource,
                title = resources.getString(R.string.weather_source),
                icon = R.drawable.ic_weather_source,
                iconTint = R.color.profile_menu_icon,
                showDivider = false
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuLicenses,
                title = resources.getString(R.string.licenses),
                subtitle = resources.getString(R.string.licenses_description),
                icon = R.drawable.ic_licenses,
                iconTint = R.color.profile_menu_icon
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuFeedback,
                title = resources.getString(R.string.feedback),
                subtitle = resources.getString(R.string.feedback_description),
                icon = R.drawable.ic_feedback,
                iconTint = R.color.profile_menu_icon,
                showDivider = false
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuPrivacyPolicy,
                title = resources.getString(R.string.privacy_policy),
                subtitle = resources.getString(R.string.privacy_policy_description),
                icon = R.drawable.ic_privacy_policy,
                iconTint = R.color.profile_menu_icon,
                showDivider = false
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuRateUs,
                title = resources.getString(R.string.rate_us),
                icon = R.drawable.ic_rate_us,
                iconTint = R.color.profile_menu_icon
            )
        )
        listOfValues.add(
            ChipState(
                id = R.id.menuShare,
                title = resources.getString(R.string.share),
                icon = R.drawable.ic_share,
                iconTint = R.color.profile_menu_icon,
                showDivider = false
            )
        )
        // Exactly one of Sign in or Sign out is shown, chosen by isLogged.
        if (!isLogged) {
            listOfValues.add(
                ChipState(
                    id = R.id.menuSignIn,
                    title = resources.getString(R.string.sign_in),
                    icon = R.drawable.ic_sign_in,
                    iconTint = R.color.profile_menu_icon,
                    showArrow = false
                )
            )
        } else {
            listOfValues.add(
                ChipState(
                    id = R.id.menuSignOut,
                    title = resources.getString(R.string.sign_out),
                    icon = R.drawable.ic_sign_out,
                    iconTint = R.color.profile_menu_icon,
                    showArrow = false
                )
            )
        }
        // Delete account is added last and regardless of login state.
        listOfValues.add(
            ChipState(
                id = R.id.menuDeleteAccount,
                title = resources.getString(R.string.delete_account),
                icon = R.drawable.ic_delete_account,
                iconTint = R.color.profile_menu_icon,
                showArrow = false,
                showDivider = false
            )
        )
        profileAdapter.submitList(listOfValues)
        profileAdapter.longClickListener = { v, position ->
        }
    }

    private fun openSettingsScreen() {
        navigate(NavAction(R.id.addonSettingsFragment))
    }
}
