/*
 * Signs in a fresh reader and drives BindPhoneActivity through the whole flow: request an SMS code
 * for a new number, enter it and submit. The activity finishes once the backend binds the number.
 */
package com.lanmevia.i18n.app.ui.account.phone

import android.view.View
import android.widget.EditText
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {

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
    fun smsCodeBindsTheNewNumber() {
        signInNewReader("13912340401")
        val newMobile = "13912340402"
        val activity = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().visible().get()
        val phone = activity.findViewById<EditText>(R.id.bind_phone_number)
        // This is a seven-digit number, and the null check below shows that no SMS code reaches
        // the backend for it.
        phone.setText("1391234")
        activity.findViewById<View>(R.id.bind_code_chronometer).performClick()
        assertNull(TestBackend.server.lastSmsCode("1391234"))
        phone.setText(newMobile)
        activity.findViewById<View>(R.id.bind_code_chronometer).performClick()
        // The code arrives asynchronously, so the test polls the backend's record of sent codes
        // before reading it.
        waitUntil("the SMS code") { TestBackend.server.lastSmsCode(newMobile) != null }
        activity.findViewById<EditText>(R.id.bind_code).setText(TestBackend.server.lastSmsCode(newMobile))
        // Typing the code alone does not close the screen; only the submit click below does.
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.bind_submit).performClick()
        waitUntil("the bound number") { activity.isFinishing }
    }
}
