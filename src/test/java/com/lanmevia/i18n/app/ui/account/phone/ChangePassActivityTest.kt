/*
 * Runs ChangePassActivity with the reset extra for a user who exists only on the backend. The test
 * requests an SMS code, has the password abc refused, then sets a valid password. Last, it checks
 * that the backend accepts the new password.
 */
package com.lanmevia.i18n.app.ui.account.phone

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangePassActivityTest {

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
    fun smsCodeSetsANewPassword() {
        val mobile = "13912340601"
        // The user is created with password oldpass1 but is never signed in during this test.
        TestBackend.server.createUser(mobile, "oldpass1", "Forgetful")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePassActivity::class.java).putExtra("reset", true)
        val activity = Robolectric.buildActivity(ChangePassActivity::class.java, intent).setup().visible().get()
        activity.findViewById<EditText>(R.id.change_phone_number).setText(mobile)
        activity.findViewById<View>(R.id.change_code_chronometer).performClick()
        waitUntil("the SMS code") { TestBackend.server.lastSmsCode(mobile) != null }
        activity.findViewById<EditText>(R.id.change_code).setText(TestBackend.server.lastSmsCode(mobile))
        activity.findViewById<EditText>(R.id.change_phone_pass).setText("abc")
        activity.findViewById<View>(R.id.change_submit).performClick()
        // With the three-letter password abc, the submit leaves the activity open, so the change
        // was not made.
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.change_phone_pass).setText("newpass1")
        activity.findViewById<View>(R.id.change_submit).performClick()
        // The activity finishes only after the backend replies, so the finish is awaited rather
        // than asserted.
        waitUntil("the new password") { activity.isFinishing }
        // bindPhone with the number and newpass1 must now return true, which shows the backend
        // holds the new password rather than oldpass1.
        assertTrue(ServiceLocator.getBookRepository().bindPhone(mobile, "newpass1").blockingGet())
    }
}
