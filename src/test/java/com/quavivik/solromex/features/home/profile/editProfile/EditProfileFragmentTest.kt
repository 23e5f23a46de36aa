/*
 * Drives the edit-profile screen end to end against the test backend. Each test registers and
 * signs in a fresh user through the app's Koin use cases, walks from the Profile tab to the edit
 * screen and acts on its views. It then checks both the UI and what the backend now holds, reading
 * it back through the same "user" and "login" use cases, so a change passes only if it was really
 * stored. The picture test also registers a small content provider that plays the gallery and
 * answers a picked URI with a file path.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.profile.ProfileFragment
import com.quavivik.solromex.features.home.profile.changePassword.ChangePasswordFragment
import com.quavivik.solromex.features.home.profile.ProfileFragmentTest
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {
    companion object {
        /**
         * Runs once per class, before any activity starts.
         */
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun letWidgetUpdatesFinish() {
        // The predicate is never true, so this is a fixed three-second pause after each test.
        AppHost.waitFor(3_000) { false }
    }

    /**
     * Registers and then signs in with the same credentials, awaiting only the first value of each
     * flow. Each test uses its own e-mail, so users don't collide in the shared backend.
     */
    private fun signedIn(email: String, name: String, password: String) {
        val koin = GlobalContext.get()
        val register: BaseUseCase<RegisterParameter, Flow<Any>> = koin.get(named("register"))
        val login: BaseUseCase<LoginParameter, Flow<Any>> = koin.get(named("login"))
        runBlocking {
            register(RegisterParameter(email, name, password)).first()
            login(LoginParameter(email, password)).first()
        }
    }

    /** From the Profile tab to the edit screen, once it shows the signed-in user. */
    private fun openEditProfile(activity: MainActivity): EditProfileFragment {
        val profile = ProfileFragmentTest().openProfile(activity)
        // Waiting for the name means the signed-in user has loaded, so the edit screen opened next
        // has a user to bind.
        AppHost.waitFor { profile.mBinding.nameView.text.isNotEmpty() }
        activity.navController.navigate(R.id.nav_to_editProfileFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment changes only once navigation settles; waiting until its
        // binding holds a user avoids editing an empty form.
        AppHost.waitFor { (host.childFragmentManager.primaryNavigationFragment as? EditProfileFragment)?.mBinding?.user != null }
        return host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
    }

    private fun backendUser(): UserResult = runBlocking {
        // Looks up the use case named "user", invokes it with Unit and blocks for its first
        // result.
        GlobalContext.get().get<BaseUseCase<Any?, Flow<UserResult>>>(named("user")).invoke(Unit).first()
    }

    @Test fun nameChangeReachesTheBackendAndShows() {
        val activity = AppHost.launch().get()
        signedIn("eda@example.org", "Eda Gull", "secret1")
        val edit = openEditProfile(activity)
        edit.mBinding.nameInput.setText("Eda Tern")
        // The action button saves the edited name.
        edit.mBinding.actionButton.performClick()

        // Saving returns the app to the Profile screen.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.profileFragment })
        // Polls the backend because the save finishes asynchronously after the tap.
        assertTrue(AppHost.waitFor { backendUser().user.name == "Eda Tern" })
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        // The profile screen must show the new name as well, not only the backend.
        assertTrue(AppHost.waitFor { profile.mBinding.nameView.text.toString() == "Eda Tern" })
    }

    /** Whether the backend lets this e-mail and password sign in (through the app's login use case). */
    private fun canSignIn(email: String, password: String): Boolean = runBlocking {
        val login: BaseUseCase<LoginParameter, Flow<Any>> = GlobalContext.get().get(named("login"))
        // Any exception from the login flow counts as a refused sign-in instead of failing the
        // test.
        runCatching { login(LoginParameter(email, password)).first() }.isSuccess
    }

    @Test fun passwordChangeLetsTheUserSignInWithTheNewOne() {
        val activity = AppHost.launch().get()
        signedIn("pia@example.org", "Pia Auk", "secret1")
        val edit = openEditProfile(activity)
        // The title label leads to the change-password screen.
        edit.mBinding.titleLabel.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is ChangePasswordFragment })
        val change = host.childFragmentManager.primaryNavigationFragment as ChangePasswordFragment
        // The first field gets the current password, here a wrong one, and the next two get the
        // new password twice; tapping titleText submits.
        change.mBinding.emailInput.setText("wrong1")
        change.mBinding.passwordInput.setText("secret22")
        change.mBinding.nameInput.setText("secret22")
        change.mBinding.titleText.performClick()
        assertBannerShowsAndSlidesAway(activity, "Current password is wrong", R.color.colorRedLight)
        // After a rejected current password, the app stays on the change screen.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChangePasswordFragment)

        // Only the current password is corrected; the two new-password fields keep their values.
        change.mBinding.emailInput.setText("secret1")
        change.mBinding.titleText.performClick()
        // A successful change returns to the edit screen.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.editProfileFragment })
        assertBannerShowsAndSlidesAway(activity, "Password changed", R.color.green)
        assertTrue(canSignIn("pia@example.org", "secret22"))
        // The old password must be refused once the change is stored.
        assertFalse(canSignIn("pia@example.org", "secret1"))
    }

    /** The host's banner shows the message on its colour, then slides away once its time is up. */
    private fun assertBannerShowsAndSlidesAway(activity: MainActivity, message: String, colour: Int) {
        val banner = activity.mBinding.card
        // Checks the activity's visible texts, so the message must be on screen and not merely
        // set.
        assertTrue(AppHost.waitFor { banner.isShown && message in AppHost.visibleTexts(activity) })
        // The cast fails if the banner's background is not a plain colour drawable.
        assertEquals(activity.getColor(colour), (banner.background as ColorDrawable).color)
        // Six seconds, so the banner's own display time can run out.
        assertTrue(AppHost.waitFor(6_000) { !banner.isShown })
    }

    @Test fun deletedAccountCanNotSignIn() {
        val activity = AppHost.launch().get()
        signedIn("del@example.org", "Del Skua", "secret1")
        val edit = openEditProfile(activity)
        // Tapping the subtitle label opens a confirmation dialog, and its positive button confirms
        // the deletion.
        edit.mBinding.subtitleLabel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Any destination other than the edit screen counts as leaving it after deletion.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id != R.id.editProfileFragment })
        assertFalse(canSignIn("del@example.org", "secret1"))
    }

    /** The gallery's side: answers the picked image's file path in MediaStore's DATA column. */
    class PickedImageProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection and order, and always returns one row whose DATA column
         * holds the URI's decoded path query parameter, for example ?path=%2Fa%2Fb.jpg gives
         * /a/b.jpg.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Read-only: inserts, deletes and updates change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test fun pictureFromTheGalleryReachesTheBackend() {
        val activity = AppHost.launch().get()
        signedIn("pic@example.org", "Pic Tern", "secret1")
        val edit = openEditProfile(activity)
        // A few bytes are enough here; the provider hands back this file's path for the app to
        // read.
        val picture = java.io.File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, -1, -39)) }
        // Registers the provider under the authority that the picked URI below uses.
        Robolectric.setupContentProvider(PickedImageProvider::class.java, "picked.images")

        // The avatar has room on screen to be seen and tapped.
        assertTrue(edit.mBinding.avatarView.getGlobalVisibleRect(Rect()))
        // The avatar tap opens a choice dialog, and item 1, the second entry, starts the gallery
        // picker.
        edit.mBinding.avatarView.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        choices.listView.performItemClick(null, 1, 1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        // The path is encoded so its slashes survive as a single query value.
        val picked = Uri.parse("content://picked.images/1?path=" + Uri.encode(picture.path))
        // Delivers the result to the activity as if the picker had returned this URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        assertTrue(AppHost.waitFor { backendUser().user.image != null })
        // Re-reads the user once more after the wait.
        assertNotNull(backendUser().user.image)
    }
}
