/*
 * Checks that a login broadcast schedules PushRegisterJob and that running the job stores the
 * saved FCM token on the backend under the "firebase" provider for the new user.
 */
package app.job

import android.content.Context
import app.testing.TestBackend
import app.testing.runScheduledJob
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitForScheduledJob
import app.util.UserLoginBroadcast
import com.evernote.android.job.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FcmRegisterJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun cleanUp() {
        // Signs out after each test so the next one starts with no reader.
        signOutReader()
    }

    @Test
    fun loginSchedulesThePushRegistrationThatUploadsTheFcmToken() {
        val app = RuntimeEnvironment.getApplication()
        // The token is written before sign-in so the job finds it. commit is synchronous, so the
        // value can be read at once.
        app.getSharedPreferences("global_pref", Context.MODE_PRIVATE).edit().putString("fcm_token", "fcm-token-1").commit()
        val userId = signInNewReader("13900000061", "Push Reader")
        UserLoginBroadcast.sendLoginBroadcast(app)
        // Waits until the job is scheduled, then runs it directly and checks its result.
        waitForScheduledJob("PushRegisterJob")
        assertEquals(Job.Result.SUCCESS, runScheduledJob("PushRegisterJob"))
        // The backend stores push ids keyed by provider and user id.
        assertEquals("fcm-token-1", TestBackend.server.pushId("firebase", userId))
    }
}
