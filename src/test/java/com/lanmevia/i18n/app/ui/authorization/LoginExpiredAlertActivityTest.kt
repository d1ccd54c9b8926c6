/*
 * Expires a signed-in reader's sessions on the backend and opens RecordActivity so that a request
 * meets the expiry. It then follows the LoginExpiredAlertActivity that gets started: pressing the
 * dialog's positive button must lead to LoginActivity.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginExpiredAlertActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    @Test
    fun expiredSessionAlertLeadsBackToLogin() {
        signInNewReader("13900000051", "Expired Reader")
        TestBackend.server.expireSessions(ServiceLocator.userId)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RecordActivity::class.java).putExtra("recordType", 2)
        // Loading the record list is what sends a request with the expired session.
        Robolectric.buildActivity(RecordActivity::class.java, intent).setup()
        var alert: Intent? = null
        waitUntil("the login-expired alert") {
            // Each poll drains the application's queue of started intents and stops at the alert.
            // The elvis keeps an alert found on an earlier poll, because drained intents are gone
            // from the queue.
            alert = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginExpiredAlertActivity::class.java.name } ?: alert
            alert != null
        }
        val activity = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, alert).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button click posted, so the LoginActivity start is queued before it is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
