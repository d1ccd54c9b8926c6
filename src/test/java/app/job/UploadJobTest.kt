/*
 * Checks that a login broadcast schedules ActFetcherJob and that running the job requests
 * /v1/popup.list and records when the acts were fetched.
 */
package app.job

import app.prefs.AppPrefs
import app.testing.TestBackend
import app.testing.runScheduledJob
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitForScheduledJob
import app.util.UserLoginBroadcast
import com.evernote.android.job.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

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
    fun loginSchedulesTheActFetchThatFetchesThePopupActs() {
        signInNewReader("13900000063", "Act Reader")
        UserLoginBroadcast.sendLoginBroadcast(RuntimeEnvironment.getApplication())
        waitForScheduledJob("ActFetcherJob")
        // The request count is taken first so that drop(before) keeps only the job's requests and
        // leaves out the sign-in and login traffic.
        val before = TestBackend.server.requestsSeen().size
        assertEquals(Job.Result.SUCCESS, runScheduledJob("ActFetcherJob"))
        assertTrue("/v1/popup.list" in TestBackend.server.requestsSeen().drop(before))
        // Only checks that the stored time is positive, not its exact value.
        assertTrue(AppPrefs.lastFetchActsTime > 0)
    }
}
