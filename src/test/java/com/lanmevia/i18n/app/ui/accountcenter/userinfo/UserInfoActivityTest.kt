package com.lanmevia.i18n.app.ui.accountcenter.userinfo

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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        assertEquals(id.toString(), activity.findViewById<TextView>(R.id.user_info_user_id).text.toString())
        activity.findViewById<View>(R.id.user_info_nick_name).performClick()
        assertEquals(NickNameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btn_logout).performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil("the home screen") { shadowOf(activity).peekNextStartedActivity()?.action == "open.page.HOME" }
        assertEquals(false, ServiceLocator.isLoggedIn())
    }
}
