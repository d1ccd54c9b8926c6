/*
 * Signs in, opens MainActivity on the account tab and taps its share view. It then expects
 * FinishBenefitsJob to be scheduled, to succeed when run, and to raise the user's progress on
 * backend task 17 to exactly 1.
 */
package app.job

import android.content.Intent
import android.view.View
import app.testing.TestBackend
import app.testing.runScheduledJob
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitForScheduledJob
import app.testing.waitUntil
import com.evernote.android.job.Job
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FinishBenefitsJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun cleanUp() {
        signOutReader()
    }

    @Test
    fun sharingFromTheAccountCentreFinishesTheShareTask() {
        val userId = signInNewReader("13900000064", "Share Reader")
        // The "tab" extra set to "user" opens MainActivity on the account tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "user")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        // The share view is looked up only after the tab has put it in the hierarchy, because
        // findViewById would return null before that.
        waitUntil("the account tab") { main.findViewById<View>(R.id.account_center_share) != null }
        main.findViewById<View>(R.id.account_center_share).performClick()
        waitForScheduledJob("FinishBenefitsJob")
        assertEquals(Job.Result.SUCCESS, runScheduledJob("FinishBenefitsJob"))
        // An exact value of 1 means the single tap counted once.
        assertEquals(1, TestBackend.server.taskProgress(userId, 17))
    }
}
