/*
 * Shows the signed-in user's profile screen and lets the user change the avatar, open the
 * nickname, binding and email screens, copy the user id and log out. A UserViewModel is set up in
 * onAttach and cleared in onDetach. Its streams are observed on the main thread from onViewCreated
 * until onDestroyView, and all view clicks and subscriptions share one CompositeDisposable. A new
 * avatar goes through three steps: a gallery pick (request code 1), a square UCrop pass (request
 * code 2), then an upload through the view model, with a progress dialog shown until the avatar
 * stream emits.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import app.book.model.UserProfile as User
import com.sellano.maojiu.app.R
import app.ui.binding.UserInfoFragBinding
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.account.bind.BindActivity
import app.ui.account.email.switchmap1.BindEmailActivity
import com.lanmevia.i18n.app.ui.accountcenter.nickname.NickNameActivity
import app.ui.accountcenter.user.UserViewModel
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.setting.LogoutInfoActivity
import com.yalantis.ucrop.UCrop
import app.service.ServiceLocator
import app.util.DialogUtils
import app.util.ToastUtils
import app.util.UriUtils
import app.ui.image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.ExecutionException

class UserInfoFragment : Fragment() {

    companion object {
        /**
         * Indexed by profile.coins in setUpUser, so that value must lie in 0..6; index 0 is a
         * transparent system drawable, for example coins = 3 selects the Google icon.
         */
        private val loginIcons = arrayOf(
            android.R.drawable.screen_background_light_transparent,
            R.drawable.ic_hrxs_me_twitter,
            R.drawable.ic_hrxs_me_line,
            R.drawable.ic_hrxs_me_google,
            R.drawable.ic_hrxs_me_facebook,
            R.drawable.ic_hrxs_me_weixin,
            R.drawable.ic_email
        )
    }

    /**
     * Set in onCreateView and nulled in onDestroy; every binding!! access assumes the view exists.
     */
    private var binding: UserInfoFragBinding? = null

    /**
     * Holds every click and view-model subscription so onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: UserViewModel by lazy {
        UserViewModel(ServiceLocator.getUserRepository())
    }

    /**
     * Runs the action only when the view model reports a loaded user, otherwise opens the login
     * screen instead.
     */
    private fun requireLogin(action: () -> Unit) {
        if (viewModel.isUserLoaded()) action() else LoginActivity.start(context)
    }

    /**
     * Mutable on purpose: hasPermissions removes entries from it, so after a check it holds only
     * what is still missing.
     */
    private val permissions = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Snapshot of the still-missing permissions sent with the request, reused when the grant
     * dialog asks again.
     */
    private lateinit var permissionArray: Array<out String>
    /**
     * Assigned only by showUploadDialog; the avatar subscriber dismisses it when the upload stream
     * emits.
     */
    private lateinit var uploadDialog: ProgressDialog

    // Drops already granted permissions from the pending list; true when none are left.
    private fun hasPermissions(): Boolean {
        val permissionLists = permissions.filter { permission ->
            androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }
        permissionLists.forEach { permissions.remove(it) }
        return permissions.isEmpty()
    }

    /**
     * Pairs with viewModel.clear in onDetach, so the view model lives as long as the fragment is
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.initialize()
    }

    /**
     * Request code 1 is the storage request from pickImageWithPermission; if every result is
     * granted, the gallery opens right away.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                pickImage()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.dialog_text_upload_permission))
                    .setTitle(getString(R.string.dialog_title_permission))
                    .setPositiveButton(R.string.dialog_button_grant_permission) { _, _ ->
                        if (!hasPermissions()) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // Builds a "package:<name>" URI so the settings screen opens on
                                // this app.
                                data = Uri.parse(String.format("package:%s", requireActivity().packageName))
                            }
                            startActivity(intent)
                        } else {
                            requestPermissions(permissionArray, 1)
                        }
                    }
                    .create()
                    .show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun pickImageWithPermission() {
        // Before API 23 permissions are granted at install time, so the gallery opens without a
        // runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions()) {
                pickImage()
            } else {
                permissionArray = permissions.toTypedArray()
                requestPermissions(permissionArray, 1)
            }
        } else {
            pickImage()
        }
    }

    private fun pickImage() {
        // Request code 1 again, but here it is an activity result, distinct from the permission
        // callback that also uses 1.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The picked content URI is resolved to a file path; an empty path skips
                    // cropping silently, while any thrown exception shows the avatar error toast.
                    try {
                        val clipData = data?.data
                        val path = UriUtils.getPath(requireContext(), clipData)
                        if (!TextUtils.isEmpty(path)) {
                            cropAvatar(path)
                        }
                    } catch (e: Exception) {
                        ToastUtils.showToast(context, getString(R.string.user_info_page_text_avatar_error))
                    }
                }
                // Code 2 is the crop result: the cropped file's path goes to the view model for
                // upload, and the progress dialog stays up until avatarObservable emits.
                2 -> {
                    data?.let {
                        val resultUri = UCrop.getOutput(it)
                        resultUri?.path?.let { path ->
                            viewModel.saveAvatarFile(File(path))
                            showUploadDialog()
                        }
                    }
                }
                else -> {}
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showToast(context, getString(R.string.user_info_page_text_avatar_error))
        }
    }

    @Throws(ExecutionException::class, InterruptedException::class)
    private fun ensureDirectory(path: String): Boolean =
        when {
            TextUtils.isEmpty(path) -> false
            else -> {
                val file = File(path)
                when {
                    file.exists() -> true
                    else -> file.mkdirs()
                }
            }
        }

    /**
     * Uses the application's internal cacheDir with a "boxing" subfolder; the path is returned
     * whenever ensureDirectory does not throw, and null otherwise.
     */
    private val boxingCacheDir: String?
        get() {
            val context = requireContext()
            val externalFilesDir = context.applicationContext.cacheDir
            if (externalFilesDir != null) {
                val path = "${externalFilesDir.absolutePath}/boxing"
                return try {
                    ensureDirectory(path)
                    path
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }

    private fun cropAvatar(path: String?) {
        val directory = boxingCacheDir

        if (directory.isNullOrEmpty()) {
            ToastUtils.showToast(context, getString(R.string.error_reading_storage_device))
            return
        }

        // Output file is named from the current millisecond time, so a clock value of 12345 gives
        // boxing/12345.jpg and each crop writes a new file.
        val destinationUri = Uri.Builder().scheme("file").appendPath(directory)
            .appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()
        val sourceUri = Uri.Builder().scheme("file").appendPath(path).build()
        // Locks the crop to a fixed 1:1 frame, caps the result at 200×200 pixels and saves it as
        // JPEG at quality 100, with the bottom controls hidden.
        val options = UCrop.Options().apply {
            this.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            this.setCompressionQuality(100)
            this.setFreeStyleCropEnabled(false)
            this.withAspectRatio(1f, 1f)
            this.withMaxResultSize(200, 200)
            this.setToolbarTitle(getString(R.string.crop_avatar_page_title))
            this.setHideBottomControls(true)
        }

        // setClass swaps UCrop's default screen for ImageUCopActivity while keeping the extras
        // UCrop put in the intent.
        val intent = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .getIntent(requireContext())
            .setClass(requireContext(), ImageUCopActivity::class.java)
        startActivityForResult(intent, 2)
    }

    private fun showUploadDialog() {
        uploadDialog = ProgressDialog.show(
            context,
            getString(R.string.hint_text),
            getString(R.string.user_info_page_uploading))
        // Being cancelable lets the user close the dialog without waiting for the upload to
        // finish.
        uploadDialog.setCancelable(true)
    }

    private fun subscribeViewModel() {
        // On each avatar emission the dialog is dismissed, a completion toast is shown and the
        // image is reloaded from the view model's saved file rather than from a URL.
        val disposableUserAvatar = viewModel.avatarObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { uploadDialog.dismiss() }
            .subscribe {
                ToastUtils.showToast(context, getString(R.string.user_info_page_upload_complete))
                ImageLoader.with(this)
                    .asDrawable()
                    .load(viewModel.getAvatarFile())
                    .into(binding!!.userInfoAvatar)
                uploadDialog.dismiss()
            }

        val disposableUserInfo = viewModel.userObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setUpUser)

        val disposableMessage = viewModel.messageObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> ToastUtils.showToast(context, s) }

        // A logout event sends the user to the home screen of MainActivity.
        val disposableLogout = viewModel.logOutObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { openMainActivity() }
            .subscribe()

        // The user-logout entry is shown only when the version-review result is true and hidden
        // otherwise.
        val disposableVersion = viewModel.versionReviewObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding!!.userLogout.visibility = if(it.result) View.VISIBLE else View.GONE}
            .subscribe()

        disposables.add(disposableUserInfo)
        disposables.add(disposableUserAvatar)
        disposables.add(disposableMessage)
        disposables.add(disposableLogout)
        disposables.add(disposableVersion)
    }

    private fun openMainActivity() = MainActivity.openHome(requireContext())

    private fun initClickListeners() {
        // This path opens the login screen whether or not a user is loaded: requireLogin either
        // runs the action, which starts login, or starts login itself.
        val disposableUserInfo = binding!!.userInfoChangeUser.clicks().subscribe {
            requireLogin { LoginActivity.start(context) }
        }
        disposables.add(disposableUserInfo)

        val disposableLogout = binding!!.logoutButton.clicks().subscribe {
            // Logout runs only after the user confirms the hint dialog.
            DialogUtils.showHint(requireContext(), "确定要退出登录吗？") {
                viewModel.logout()
            }
        }
        disposables.add(disposableLogout)

        val disposableLogout2 = binding!!.userLogout.clicks().subscribe {
            LogoutInfoActivity.start(requireContext())
        }
        disposables.add(disposableLogout2)

        val disposableAvatar = binding!!.userInfoAvatar.clicks()
            .filter { true }
            .subscribe { requireLogin { pickImageWithPermission() } }
        disposables.add(disposableAvatar)

        val disposableNickname = binding!!.userInfoNickName.clicks()
            .subscribe { requireLogin { NickNameActivity.start(requireContext()) } }
        disposables.add(disposableNickname)

        val disposableBind = requireView().findViewById<RelativeLayout>(com.lanmevia.i18n.app.R.id.user_info_bind).clicks()
            .subscribe { requireLogin { BindActivity.start(requireContext()) } }
        disposables.add(disposableBind)

        // Copies the displayed user id text to the system clipboard under the label "user-id",
        // then confirms with a toast.
        val disposableItemUserId = binding!!.userIdGroup.clicks()
            .subscribe {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("user-id", binding!!.userInfoUserId.text.toString())
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(requireContext(), getString(R.string.message_text_cliped))
            }
        disposables.add(disposableItemUserId)

        val disposableBindEmail = binding!!.userInfoBindEmail.clicks()
            .subscribe { requireLogin { BindEmailActivity.start(requireContext()) } }
        disposables.add(disposableBindEmail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserInfoFragBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks and view-model subscriptions are both attached before checkVersionReview is
        // called.
        initClickListeners()
        subscribeViewModel()
        viewModel.checkVersionReview()
    }

    private fun setUpUser(profile: User) {
        // The default user drawable is shown while loading and on failure, so an empty or broken
        // avatar URL still shows an image.
        ImageLoader.with(this)
            .load(profile.avatar)
            .apply(com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.account_center_img_user)
                .error(R.drawable.account_center_img_user)
                .fitCenter()
                .dontAnimate())
            .into(binding!!.userInfoAvatar)
        binding!!.userInfoNickName.text = when {
            // An empty nickname falls back to the fixed default string.
            profile.nick.isEmpty() -> "书友"
            else -> profile.nick
        }
        binding!!.userInfoUserId.text = profile.id.toString()
        requireView().findViewById<AppCompatImageView>(com.lanmevia.i18n.app.R.id.user_info_user_login_logo).setImageResource(loginIcons[profile.coins])
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the CompositeDisposable usable, so a later onViewCreated can add new
        // subscriptions to it.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Matches initialize in onAttach, so the view model is released only when the fragment
        // leaves its activity.
        viewModel.clear()
    }
}
