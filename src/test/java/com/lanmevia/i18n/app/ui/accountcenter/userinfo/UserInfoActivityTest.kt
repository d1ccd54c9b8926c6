/*
 * Drives UserInfoActivity for a freshly signed-in reader. The first test checks the shown nickname
 * and id, the nickname entry and logout through the confirm dialog to the home page. The second
 * test feeds the avatar flow its results by hand: a local PNG for the pick, then the crop output
 * file. It then waits for the upload toast and compares the stored avatar with the picked bytes.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.accountcenter.nickname.NickNameActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.concurrent.thread
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() = signOutReader()

    @Test
    fun profileShowsTheReaderAndLogoutEndsTheSession() {
        val id = signInNewReader("13912340301", "Profile Reader")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().visible().get()
        waitUntil("the profile") { activity.findViewById<TextView>(R.id.user_info_nick_name).text == "Profile Reader" }
        // The id shown must be the one signInNewReader returned, as plain text.
        assertEquals(id.toString(), activity.findViewById<TextView>(R.id.user_info_user_id).text.toString())
        activity.findViewById<View>(R.id.user_info_nick_name).performClick()
        assertEquals(NickNameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btn_logout).performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // peekNextStartedActivity leaves the queue as it is, so the wait can poll until the intent
        // with action open.page.HOME appears.
        waitUntil("the home screen") { shadowOf(activity).peekNextStartedActivity()?.action == "open.page.HOME" }
        // Logout must also end the stored session, not only go back to the home page.
        assertEquals(false, ServiceLocator.isLoggedIn())
    }

    @Test
    fun aPickedAndCroppedAvatarIsUploadedAndBecomesTheProfileAvatar() {
        val id = signInNewReader("13912340302")
        val app = RuntimeEnvironment.getApplication()
        // The storage permissions are granted before the avatar click, and the click then goes
        // straight to the ACTION_PICK intent asserted below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A small PNG is written to the cache directory so the pick result can point at a real
        // file.
        val png = File(app.cacheDir, "picked.png").apply {
            writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0))
        }
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.user_info_avatar).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Handing RESULT_OK and the file's URI back to the activity makes it start the crop step,
        // which is checked next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageUCopActivity::class.java.name, crop.intent.component!!.className)
        Robolectric.buildActivity(ImageUCopActivity::class.java, crop.intent).setup()
        // uCrop's native cropper does not run here: the picked image stands in for the cropped file.
        val output = UCrop.getOutput(crop.intent)!!
        png.copyTo(File(output.path!!))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        waitUntil("the upload") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.user_info_page_upload_complete) }
        var avatar = ""
        // The repository call runs on its own thread, and join waits for it, so avatar is set
        // before the asserts read it.
        thread { avatar = ServiceLocator.getUserRepository().getDownloadTask()!!.avatar }.join()
        // For a reader with id 42, for example, the URL must contain img/avatar/42_.
        assertTrue(avatar.contains("img/avatar/${id}_"))
        // Downloading the URL must return exactly the bytes of the picked file.
        assertEquals(png.readBytes().toList(), URL(avatar).readBytes().toList())
    }
}
