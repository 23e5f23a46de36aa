/*
 * Backs a profile screen by loading the current user and the profile changelog, performing logout
 * through injected use cases, and building the list of settings rows. The user and the last error
 * are held in StateFlows, so a new collector gets the latest value at once. Logout outcomes and
 * changelog data go through SharedFlows with no replay, so only collectors subscribed at the
 * moment of emission receive them. When the user fetch fails, getUser rebuilds a user from the
 * stored login status. logOut clears that user on success, and prepareSettingsItems builds a fresh
 * list from Resources on every call.
 */
package com.quavivik.solromex.viewModels

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.model.results.User
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The user and logout use cases take an Any? parameter and are invoked with Unit, while the
 * changelog use case needs a page parameter.
 */
class ProfileViewModel(
    private val userBaseUseCase: BaseUseCase<Any?, Flow<UserResult>>,
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    private val loginStatusBaseUseCase: GetLoginStatusBUC,
    private val logOutBaseUseCase: BaseUseCase<Any?, Flow<LogOutResult>>
) : BaseViewModel() {


    /**
     * Null until getUser publishes a result, and set back to null by a successful logOut.
     */
    private val _userResponse: MutableStateFlow<UserResult?> = MutableStateFlow(null)
    val userResult: StateFlow<UserResult?> = _userResponse

    /**
     * Keeps the last error until changeErrorResult resets it. Because a StateFlow does not
     * re-notify for an equal value, resetting to null lets a later equal error be delivered again.
     */
    private val _error: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
    val error: StateFlow<ErrorResponse?> = _error

    /**
     * Created with no replay or buffer, so a value emitted while nothing collects is dropped
     * rather than queued.
     */
    private val _logoutSuccessful = MutableSharedFlow<Boolean>()
    val logoutSuccessful: SharedFlow<Boolean> = _logoutSuccessful

    /**
     * Carries only the data part of each changelog result, which may itself be null.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()
    val changeLog: SharedFlow<GetChangelogResult.Data?> = _changeLogResult

    /**
     * Asks for the Profile page of the changelog and forwards the data of each emitted result. The
     * empty catch swallows any upstream failure, so a failed request publishes neither an error
     * nor a value.
     */
    fun getChangelog() {
        viewModelScope.launch {
            getChangeLogBaseUseCase.invoke(GetChangelogParameter(ChangelogPage.Profile))
                .catch {}.collect {
                    _changeLogResult.emit(it.data)
                }
        }
    }

    /**
     * Sets the error back to null so the UI stops seeing the error that was already shown.
     */
    fun changeErrorResult() {
        _error.value = null
    }


    /**
     * Returns the launched Job, so a caller can cancel or join the fetch.
     */
    fun getUser() = viewModelScope.launch {
        // The catch only sees exceptions thrown upstream. Once it runs, the flow completes and
        // collect receives nothing more.
        userBaseUseCase.invoke(Unit).catch {

            // Fall back to the locally stored login status when fetching the user fails
            val loginResponse = loginStatusBaseUseCase.invoke()
            // When the stored status is logged out, userResult keeps whatever value it already
            // had.
            if (loginResponse.isLoggedIn) {
                // A missing id, email or name becomes an empty string, and provider_id is always
                // empty. For example, a stored status with only a user id yields a user with that
                // id, empty email and name, and the stored image and social flag as they are.
                val user = User(
                    _id = loginResponse.userId ?: "",
                    email = loginResponse.userEmail ?: "",
                    image = loginResponse.userImg,
                    is_social_account = loginResponse.isSocialProfile,
                    name = loginResponse.userFullName ?: "",
                    provider_id = ""
                )
                _userResponse.value = UserResult(
                    true,
                    user
                )
            }
           // Runs whether or not a fallback user was published, so the UI can show cached profile
           // data and an error together.
           _error.value = errorHandle(it)

        }.collect {
            // Each result emitted by the use case replaces the previous value.
            _userResponse.value = it
        }
    }

    fun logOut() = viewModelScope.launch {
        logOutBaseUseCase.invoke(Unit).catch {
            // On failure the error is recorded first, then false is emitted, so a collector
            // reacting to false can already read the error.
            _error.value = errorHandle(it)
            _logoutSuccessful.emit(false)
        }.collect {
            // The user is cleared before true is emitted, so collectors handling the logout event
            // already see no user.
            _userResponse.value = null
            _logoutSuccessful.emit(true)
        }
    }

    /**
     * Always returns eleven rows in a fixed order: premium, invite friends, settings, widget
     * settings, feedback, rate, terms, privacy, follow us, login or logout, and tide chart.
     */
    fun prepareSettingsItems(
        resources: Resources,
        loggedIn: Boolean,
        hasPremium: Boolean
    ): List<ProfileSettingsItem> {
        val newItems = mutableListOf<ProfileSettingsItem>()
        // Sub-actions shown inside the follow-us row. Only the website action gets a label; the
        // other three pass an empty string.
        val followUsSubItems = arrayListOf<ProfileSettingsItem.Action>()
        val followUsTitle = resources.getString(R.string.discover_about_us)
        val followusDescription = resources.getString(R.string.discover_about_us_description)

        followUsSubItems.add(
            ProfileSettingsItem.Action(
                R.id.action_visit_website,
                R.drawable.ic_web,
                R.color.mainIconColor,
                resources.getString(
                    R.string.visit_website
                )
            )
        )
        followUsSubItems.add(
            ProfileSettingsItem.Action(
                R.id.action_visit_facebook,
                R.drawable.ic_facebook,
                R.color.mainIconColor,
                ""
            )
        )
        followUsSubItems.add(
            ProfileSettingsItem.Action(
                R.id.action_visit_instagram,
                R.drawable.ic_insta,
                R.color.mainIconColor,
                ""
            )
        )
        followUsSubItems.add(
            ProfileSettingsItem.Action(
                R.id.action_visit_tiktok,
                R.drawable.ic_tiktok,
                R.color.mainIconColor,
                ""
            )
        )

        // Without premium the row offers to get premium; with premium the same row id shows the
        // upgrade text instead.
        val getPremium = if (hasPremium.not()) {
            resources.getString(R.string.label_get_premium)
        } else {
            resources.getString(R.string.upgrade_plan)
        }
        val inviteFriendString = resources.getString(R.string.label_invite_friends)
        val settingsString = resources.getString(R.string.ic_settings)
        val widgetString = resources.getString(R.string.label_widget_settings)
        val feedbackString = resources.getString(R.string.label_feedback)
        val reviewAppString = resources.getString(R.string.label_rate_the_app)
        val tremsAndConditionsString = resources.getString(R.string.label_terms_of_use)
        val privacyPolicyString = resources.getString(R.string.label_privacy_policy)
        val loginString = resources.getString(R.string.label_sign_in)
        val logoutString = resources.getString(R.string.log_out)

        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_premium,
                getPremium,
                image = R.drawable.ic_pro_outline
            )
        )
        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_invite_friend,
                inviteFriendString,
                image = R.drawable.ic_invite_friends
            )
        )
        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_settings,
                settingsString,
                image = R.drawable.ic_settings,
                imageTint = R.color.mainIconColor
            )
        )

        // hasSeparator is turned off here and on the rate and privacy rows, while the other rows
        // keep the default of the ProfileSettingsItem constructor.
        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_widget_settings,
                widgetString,
                image = R.drawable.ic_widget_settings,
                imageTint = R.color.mainIconColor,
                hasSeparator = false
            )
        )

        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_feedback,
                feedbackString,
                image = R.drawable.ic_feedback,
                imageTint = R.color.mainIconColor
            )
        )

        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_rate,
                reviewAppString,
                image = R.drawable.ic_rate_app,
                imageTint = R.color.mainIconColor,
                hasSeparator = false
            )
        )

        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_terms,
                tremsAndConditionsString,
                image = R.drawable.ic_terms,
                imageTint = R.color.mainIconColor
            )
        )
        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_privacy,
                privacyPolicyString,
                image = R.drawable.ic_privacy_policy,
                imageTint = R.color.mainIconColor,
                hasSeparator = false
            )
        )
        // The only row here with no image. It passes a description and the action list, and turns
        // off the arrow.
        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_follow_us,
                followUsTitle,
                followusDescription,
                hasArrow = false,
                actions = followUsSubItems
            )
        )

        // Exactly one of the login and logout rows is added, each with its own id, so a click
        // handler can tell which state the list was built for.
        if (loggedIn.not()) {
            newItems.add(
                ProfileSettingsItem(
                    R.id.item_profile_login,
                    loginString,
                    image = R.drawable.ic_log_in,
                    imageTint = R.color.mainIconColor,
                    hasArrow = false
                )
            )
        } else {
            newItems.add(
                ProfileSettingsItem(
                    R.id.item_profile_logout,
                    logoutString,
                    image = R.drawable.ic_log_out,
                    imageTint = R.color.mainIconColor,
                    hasArrow = false
                )
            )
        }

        val exploreTide = resources.getString(R.string.explore_tide_chart)
        val exploreTideDescription = resources.getString(R.string.tide_description)

        newItems.add(
            ProfileSettingsItem(
                R.id.item_profile_tide,
                exploreTide,
                exploreTideDescription,
                image = R.drawable.ic_tide_app
            )
        )

        // Returns the newly built list, so each call gives an independent list.
        return newItems
    }

}
