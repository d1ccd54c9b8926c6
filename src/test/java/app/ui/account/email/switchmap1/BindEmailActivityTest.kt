/*
 * Signs a reader in, opens BindEmailActivity in bind mode and runs the e-mail flow end to end. An
 * incomplete address keeps the send button off, and a full one sends a code that the test backend
 * records. Typing that code in must finish the activity with the success toast.
 */
package app.ui.account.email.switchmap1

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindEmailActivityTest {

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
    fun emailCodeBindsTheAddress() {
        signInNewReader("13912340701")
        val email = "reader0701@example.com"
        val app = RuntimeEnvironment.getApplication()
        // The extra picks the bind flow for this screen.
        val intent = android.content.Intent(app, BindEmailActivity::class.java).putExtra("type_key_code_type", "bind")
        val activity = Robolectric.buildActivity(BindEmailActivity::class.java, intent).setup().visible().get()
        val input = activity.findViewById<EditText>(R.id.edit_email)
        input.setText("reader0701@")
        // An address with nothing after "@" must leave sending disabled.
        assertEquals(false, activity.findViewById<View>(R.id.btn_send_code).isEnabled)
        input.setText(email)
        activity.findViewById<View>(R.id.btn_send_code).performClick()
        // The backend keeps the last code it sent to each address, and the test reads the code
        // from there.
        waitUntil("the e-mail code") { TestBackend.server.lastEmailCode(email) != null }
        waitUntil("the code step") { activity.findViewById<View>(R.id.edit_email_code).isShown }
        // No button press follows, so the test expects the entered code alone to start the
        // binding.
        activity.findViewById<TextView>(R.id.edit_email_code).text = TestBackend.server.lastEmailCode(email)
        waitUntil("the bound address") { activity.isFinishing }
        // The latest toast must carry the bind success text.
        assertEquals(activity.getString(R.string.email_bind_success), ShadowToast.getTextOfLatestToast())
    }
}
