/*
 * Follows the same flow as the FCM test with the Huawei token, but schedules HuaWeiPushRegisterJob
 * directly instead of through a login broadcast.
 */
package app.job

import android.content.Context
import app.testing.TestBackend
import app.testing.runScheduledJob
import app.testing.signInNewReader
import app.testing.signOutReader
import com.evernote.android.job.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HuaWeiPushRegisterJobTest {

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

    /** The login receiver schedules this job only on a non-Google build, so the test calls the app's scheduling call itself. */
    @Test
    fun huaweiPushRegistrationUploadsTheHuaweiToken() {
        // The token is written synchronously under hw_push_token before the job runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("global_pref", Context.MODE_PRIVATE).edit()
            .putString("hw_push_token", "hw-token-1").commit()
        val userId = signInNewReader("13900000062", "Huawei Reader")
        // No waitForScheduledJob call is needed because the test schedules the job itself on the
        // line above.
        JobScheduler.scheduleHuaWeiPush()
        assertEquals(Job.Result.SUCCESS, runScheduledJob("HuaWeiPushRegisterJob"))
        // The token must be stored under the "huawei" provider for this user.
        assertEquals("hw-token-1", TestBackend.server.pushId("huawei", userId))
    }
}
