/*
 * Checks both paths of AuthorizationFragment. An unknown number switches the form to registration,
 * takes an SMS code, a nickname and a password, and signs in the new account. A number already on
 * the backend switches to the password form and signs in. Each step waits on the submit button's
 * label or on the activity finishing.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.rearmButterKnifeClicks
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone-first password screen has no host of its own in the app; it sits in the login screen here. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationFragmentTest {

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
    fun signOut() = signOutReader()

    /**
     * commitNow adds the fragment at once, so its views can be found as soon as this returns.
     */
    private fun open(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, AuthorizationFragment()).commitNow()
        return activity
    }

    /**
     * Idling the main looper after each click runs the work the click posted before the test's
     * next step.
     */
    private fun LoginActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newNumberRegistersWithSmsCode() {
        val mobile = "13912340801"
        val activity = open()
        activity.findViewById<EditText>(R.id.authorization_phone).setText(mobile)
        activity.click(R.id.authorization_submit)
        // For a number the backend does not know, the submit label becomes 注册为会员, the register
        // label.
        waitUntil("the register form") { activity.findViewById<TextView>(R.id.authorization_submit).text == "注册为会员" }
        activity.click(R.id.countDownChronometer)
        waitUntil("the SMS code") { TestBackend.server.lastSmsCode(mobile) != null }
        activity.findViewById<EditText>(R.id.authorization_nickname).setText("Newcomer")
        activity.findViewById<TextView>(R.id.authorization_code).text = TestBackend.server.lastSmsCode(mobile)
        activity.findViewById<EditText>(R.id.authorization_password).setText("abc")
        activity.click(R.id.authorization_submit)
        // The password abc is refused and the screen stays open. The same form then accepts
        // secret12.
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.authorization_password).setText("secret12")
        activity.click(R.id.authorization_submit)
        // Both must hold: the screen has finished and a session is stored.
        waitUntil("the new account") { activity.isFinishing && ServiceLocator.isLoggedIn() }
    }

    @Test
    fun knownNumberSignsInWithPassword() {
        val mobile = "13912340802"
        // Creating the user first makes the submit switch to the 登录 sign-in label instead of the
        // register label.
        TestBackend.server.createUser(mobile, "secret12", "Regular")
        val activity = open()
        activity.findViewById<EditText>(R.id.authorization_phone).setText(mobile)
        activity.click(R.id.authorization_submit)
        waitUntil("the password form") { activity.findViewById<TextView>(R.id.authorization_submit).text == "登录" }
        activity.findViewById<EditText>(R.id.authorization_password).setText("secret12")
        activity.click(R.id.authorization_submit)
        waitUntil("the sign-in") { activity.isFinishing && ServiceLocator.isLoggedIn() }
    }
}
