/*
 * Lets the user change their display name and avatar, open the password change screen and delete
 * their account, with every tap going through one onClick dispatcher. An avatar comes either from
 * the camera, which writes to an app-private file, or from a gallery pick whose URI is turned into
 * a filesystem path through the MediaStore DATA column. Both routes set avatarFile and then call
 * uploadAvatar. On API 33 and above the system photo picker is used; below that the storage
 * permission is checked or requested first. Results from profileViewModel arrive through flows
 * collected in onViewCreated, which switch the action button from progress back to text and
 * usually navigate up.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.AnalyticsEvent
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import android.content.DialogInterface
import com.quavivik.core.utils.getMessage
import com.quavivik.core.utils.showConfirmDialog
import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.parameters.ChangeNameParameter
import briridex.nextstack.com.briridex.R
import com.telriro.premiumhelper.PremiumHelper
import app.binding.BaseProfileBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.EditProfileViewModel
import com.quavivik.solromex.viewModels.ProfileViewModel
import java.io.File

class EditProfileFragment : BaseFragment<BaseProfileBinding>(R.layout.fragment_edit_profile),
    View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Owned by this fragment, it sends the name, image and delete requests and exposes their
     * result flows.
     */
    private val profileViewModel: EditProfileViewModel by viewModel()

    /**
     * Activity-scoped and shared with other fragments; this screen only asks it to reload the user
     * or log out after a change succeeds.
     */
    private val editProfileViewModel: ProfileViewModel by sharedViewModel()

    /**
     * Latest text of the name field, first set from the loaded user. The action button compares it
     * with the bound user's name to decide whether a request is needed.
     */
    private var currentName: String = ""

    /**
     * Image waiting to be uploaded. It is set before the camera launches or once a gallery path
     * resolves, and uploadAvatar reads it. As a plain field it is not kept when the fragment is
     * recreated.
     */
    private var avatarFile: File? = null

    /**
     * Returning from system settings restarts the gallery flow whatever the result. startGallery
     * checks the permission again and asks for it if it is still missing.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startGallery()
        }

    /**
     * Storage permission request for API 32 and below, launched by startGallery.
     */
    private val requestReadMediaPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when (isGranted) {
                // Opens the legacy picker with request code 101, which onActivityResult turns into
                // a file.
                true -> {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                    }
                    startActivityForResult(intent, 101)
                }

                // On denial the Snackbar offers a Settings action, since the permission may only
                // be grantable there.
                false -> {
                    Snackbar.make(
                        mBinding.root,
                        getString(R.string.permission_denied_explanation),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(getString(R.string.settings)) {
                            openAppSettings()
                        }
                        .show()
                }
            }
        }

    /**
     * TakePicture reports true once the camera has written to the URI given at launch. avatarFile
     * was pointed at that same file just before, so uploading it sends the new photo. The null
     * check skips the upload if the field was lost in between.
     */
    private val imageCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result && avatarFile != null) {
                uploadAvatar()
            }
        }

    /**
     * The photo picker returns null when the user backs out, and imageUriPicked ignores that case.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            imageUriPicked(uri)
        }

    /**
     * Exposes profileViewModel as the view model the base fragment works with.
     */
    override val currentViewModel: BaseViewModel
        get() = profileViewModel

    /**
     * Only request code 101 with RESULT_OK and non-null data is processed. Any other code, or a
     * cancelled result, leaves file null, so nothing is uploaded.
     */
    @SuppressLint("Recycle")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Sent for every activity result, including cancelled or unrelated ones.
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        val file = when {
            requestCode == 101 && resultCode == Activity.RESULT_OK && data != null -> {
                val uri = data.data
                // The DATA column holds a filesystem path rather than a URI, which is what File
                // needs.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                uri?.let { uri ->
                    requireContext().contentResolver.query(
                        uri, filePathColumn, null, null, null
                    )?.let {
                        it.moveToFirst()
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        // An empty cursor, a missing column or a null path makes this block throw.
                        // The catch turns that into a toast and a null file.
                        val picturePath: File? = try {
                            val path = it.getString(columnIndex)
                            File(path)
                        } catch (exception: Exception) {
                            Toast.makeText(
                                context,
                                "Something went wrong!",
                                Toast.LENGTH_SHORT
                            ).show()
                            null
                        }
                        // Closed after the try, so the cursor is released whether or not the path
                        // was read.
                        it.close()
                        picturePath
                    }
                }
            }

            else -> null
        }

        // Only a file that was actually resolved replaces avatarFile and triggers the upload.
        file?.let {
            avatarFile = it
            uploadAvatar()
        }

    }

    /**
     * Uses the same path lookup as onActivityResult, but for the photo picker's URI. On success it
     * uploads at once. If the path cannot be read, it shows a toast and leaves avatarFile
     * unchanged.
     */
    private fun imageUriPicked(uri: Uri?) {
        uri?.let {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            requireContext().contentResolver.query(
                uri, filePathColumn, null, null, null
            )?.let {
                it.moveToFirst()
                val columnIndex = it.getColumnIndex(filePathColumn[0])
                try {
                    val path = it.getString(columnIndex)
                    avatarFile = File(path)
                    uploadAvatar()
                } catch (exception: Exception) {
                    Toast.makeText(
                        context,
                        "Something went wrong!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                it.close()
            }
        }
    }

    /**
     * Does nothing when avatarFile is null. Otherwise it starts the spinner, sends the file to
     * changeImage and shows the local file in the avatar view at once, circle-cropped, without
     * waiting for the upload. The changeImageResponse or error collector clears the spinner.
     */
    private fun uploadAvatar() {
        avatarFile?.let { file ->
            mBinding.actionButton.showProgress()
            profileViewModel.changeImage(ChangeImageParameter(file))
            mBinding.avatarView.load(file) {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
        }
    }

    /**
     * Dispatches on view identity; clicks from views not listed here have no effect.
     */
    override fun onClick(view: View?) {
        when (view) {
            mBinding.toolbarBinding.actionBack -> findNavController().navigateUp()
            // The avatar and its caption open the same three-option dialog.
            mBinding.avatarView,
            mBinding.captionLabel,
            -> {
                val firstOption = getString(R.string.capture)
                val secondOption = getString(R.string.choose_from_gallery)
                val thirdOption = getString(R.string.cancel)
                val options = arrayOf<CharSequence>(firstOption, secondOption, thirdOption)

                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.add_photo)
                // The tapped index is mapped back to its label and matched by string equality. For
                // example, tapping index 1 gives the choose-from-gallery label and calls
                // startGallery.
                builder.setItems(options) { dialog, which ->
                    when (options[which]) {
                        firstOption -> {
                            // The camera always writes to the same avatar.jpg in internal storage,
                            // replacing any earlier capture. FileProvider hands this private file
                            // to the camera as a content URI, using the package name plus
                            // .provider as the authority.
                            val file = File(requireContext().filesDir, "avatar.jpg")
                            val fileUri: Uri =
                                FileProvider.getUriForFile(
                                    requireContext(),
                                    requireContext().packageName + ".provider",
                                    file
                                )
                            // Set before launching so the capture callback knows which file to
                            // upload.
                            avatarFile = file
                            imageCaptureLauncher.launch(fileUri)
                        }

                        secondOption -> startGallery()

                        thirdOption -> dialog.dismiss()
                    }
                }
                builder.create().show()
            }
            mBinding.actionButton -> {
                // Nothing happens until a user is bound. The return exits onClick, so an unchanged
                // name sends no request and no analytics. For example, with bound name Ann, input
                // Ann just returns, while input Anna sends changeName with Anna.
                mBinding.user?.let { user ->
                    if (currentName == user.name) return

                    Analytics.sendEvent(AnalyticsEvent.EDIT_NAME, currentName)
                    mBinding.actionButton.showProgress()
                    profileViewModel.changeName(ChangeNameParameter(currentName))
                }
            }
            mBinding.titleLabel -> {
                profileViewModel.navigate(ActionOnlyNavDirections(R.id.action_changePassword))
            }
            mBinding.subtitleLabel -> {
                // A signed-out user is sent to sign-in with -1 instead of being asked about
                // deletion.
                if (profileViewModel.getLoginStatus().isLoggedIn.not()) {
                    navigateTo(NavGraphXmlDirections.navToSignInFragment(-1))
                } else {
                    // deleteAccount runs only when the positive button is pressed.
                    context?.let { context ->
                        showConfirmDialog(context, R.string.delete_account_explanation) { _, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) profileViewModel.deleteAccount()
                        }
                    }
                }
            }
        }
    }

    private fun startGallery() {
        LocationServices.getFusedLocationProviderClient(requireContext())

        val menuIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }

        // Above S_V2, meaning API 33 and up, the image-only photo picker is launched without any
        // permission. On API 32 and below, READ_EXTERNAL_STORAGE is needed. The ACTION_PICK intent
        // starts only if it is already granted; otherwise the permission launcher runs and its
        // callback starts the same intent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            val pickMedia =
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            mediaPickerLauncher.launch(pickMedia)
        } else {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startActivityForResult(menuIntent, 101)
                }

                else -> requestReadMediaPermission.launch(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Opens this app's details page in system settings through settingsLauncher, so returning from
     * it goes back into startGallery.
     */
    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            it.data = uri
            settingsLauncher.launch(it)
        }
    }

    /**
     * Handles results from the older requestPermissions API for request code 101. On a grant it
     * opens a picker on the external images URI with request code 102.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    val intent =
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )

                    PremiumHelper.getInstance().R()

                    startActivityForResult(intent, 102)
                }
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)
        // User data is requested only when logged in. For social profiles the password row is also
        // disabled up front.
        val status = profileViewModel.getLoginStatus()
        if (status.isLoggedIn) {
            profileViewModel.getUser()
        }

        if (status.isSocialProfile) {
            mBinding.titleLabel.isEnabled = false
        }

        // The button stays in progress until userResult, error or changeImageResponse switches it
        // back to text. When logged out, no user is requested here.
        mBinding.actionButton.showProgress()

        mBinding.toolbarBinding.setTitle(getString(R.string.edit_profile))
        mBinding.toolbarBinding.actionBack.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.titleLabel.setOnClickListener(this)
        mBinding.avatarView.setOnClickListener(this)
        mBinding.captionLabel.setOnClickListener(this)
        // Keeps currentName in step with every edit, so the action button compares against what is
        // typed.
        mBinding.nameInput.doAfterTextChanged {
            currentName = it.toString()
        }
        mBinding.subtitleLabel.setOnClickListener(this)

        // Each collector runs in its own coroutine tied to the view lifecycle and acts only on
        // non-null values. Here the button text is restored and the message shown before
        // changeErrorResponse is called.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.error.collect {
                if (it != null) {
                    mBinding.actionButton.showText()
                    Toast.makeText(activity, it.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                    profileViewModel.changeErrorResponse()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A successful avatar upload restores the button, shows a confirmation snackbar and
            // leaves the screen.
            profileViewModel.changeImageResponse.collect { state ->
                if (state != null) {
                    mBinding.actionButton.showText()
                    Snackbar.make(mBinding.root, "Profile updated", Snackbar.LENGTH_SHORT).show()
                    profileViewModel.changeImageResponse()
                    findNavController().navigateUp()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // After a name change, the shared ProfileViewModel reloads the user before this screen
            // closes.
            profileViewModel.changeNameResponse.collect { result ->
                if (result != null) {
                    editProfileViewModel.getUser()
                    findNavController().navigateUp()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // After deletion, the shared view model reloads the user and then logs out, in that
            // order, before navigating up.
            profileViewModel.deleteAccountResponse.collect { state ->
                if (state != null) {
                    editProfileViewModel.getUser()
                    editProfileViewModel.logOut()
                    findNavController().navigateUp()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.userResult.collect {
                if (it != null) {
                    mBinding.user = it.user
                    currentName = it.user.name
                    // The password-change row is hidden for social accounts, matching the disabled
                    // state set earlier from the login status.
                    mBinding.titleLabel.isVisible = !it.user.is_social_account
                    mBinding.actionButton.showText()
                }
            }
        }
    }

}
