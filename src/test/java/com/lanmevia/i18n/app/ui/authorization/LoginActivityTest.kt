/*
 * Checks three ways into LoginActivity against TestBackend. A phone number with an SMS code signs
 * in and stores a session. A short number is refused with a toast. The WeChat button opens
 * WXEntryActivity, which reports that it cannot sign in and finishes. Logging out after each test
 * keeps one test's session out of the next.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.rearmButterKnifeClicks
import app.testing.waitUntil
import com.sellano.maojiu.app.wxapi.WXEntryActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun rearm() = rearmButterKnifeClicks()

    @After
    fun logout() {
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    @Test
    fun phoneAndSmsCodeSignIn() {
        val mobile = "13912340001"
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        activity.findViewById<EditText>(R.id.authorization_phone).setText(mobile)
        // login_checkbox is ticked before any request, just as in the WeChat test.
        activity.findViewById<CheckBox>(R.id.login_checkbox).isChecked = true
        activity.findViewById<TextView>(R.id.countDownChronometer).performClick()
        waitUntil("the SMS code") { TestBackend.server.lastSmsCode(mobile) != null }
        activity.findViewById<TextView>(R.id.authorization_code).text = TestBackend.server.lastSmsCode(mobile)
        activity.findViewById<TextView>(R.id.authorization_submit).performClick()
        waitUntil("the sign-in") { activity.isFinishing }
        // -1 is Activity.RESULT_OK, the result the finished screen hands back.
        assertEquals(-1, shadowOf(activity).resultCode)
        // The stored session gets its own wait, so the test still passes if the session is saved
        // after the activity finishes.
        waitUntil("the stored session") { ServiceLocator.isLoggedIn() }
    }

    @Test
    fun wrongPhoneNumberIsRefused() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        // With only five digits, the toast asks for a correct number and the screen stays open,
        // and no code is ever requested.
        activity.findViewById<EditText>(R.id.authorization_phone).setText("12345")
        activity.findViewById<TextView>(R.id.authorization_code).text = "0000"
        activity.findViewById<TextView>(R.id.authorization_submit).performClick()
        assertEquals(activity.getString(R.string.bind_correct_phone_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun weChatSignInSaysItCannotAuthoriseHere() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        activity.findViewById<CheckBox>(R.id.login_checkbox).isChecked = true
        activity.findViewById<android.view.View>(R.id.login_wechat).performClick()
        // The WeChat screen may start after the click returns, so the test peeks without taking
        // the intent until one appears.
        waitUntil("the WeChat screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        // Building WXEntryActivity runs its startup, which shows the toast saying WeChat is not
        // installed and finishes the activity, while the login screen stays open.
        val weChat = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertEquals("您未安装微信，无法使用微信登录", ShadowToast.getTextOfLatestToast())
        assertTrue(weChat.isFinishing)
        assertFalse(activity.isFinishing)
    }
}
