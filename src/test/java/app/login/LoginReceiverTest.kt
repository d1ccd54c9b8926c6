/*
 * Checks that the login broadcast starts the post-login work. After a fresh sign-in, the test
 * sends the broadcast and waits until the test backend has seen the four sync requests and the
 * shared store holds the foreground popup served for "APP". Cleanup after each test removes served
 * popups, the store and the session, so the next test starts without them.
 */
package app.login

import app.holder.SharedHolder
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import app.util.UserLoginBroadcast
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginReceiverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun cleanUp() {
        TestBackend.server.clearUserActionPops()
        SharedHolder.store = null
        signOutReader()
    }

    @Test
    fun loginBroadcastRunsTheSyncTasksAndTheWorkers() {
        signInNewReader("13900000052", "Job Reader")
        val now = System.currentTimeMillis() / 1000
        // Times are in seconds: the popup started a minute ago and ends an hour ahead, so it is
        // active while the test runs.
        TestBackend.server.putUserActionPop("APP", "foreground", mapOf("id" to 7002, "title" to "Welcome back",
            "start_time" to now - 60, "end_time" to now + 3600, "isLoop" to 1, "show_type" to 1))
        // Cleared again after sign-in, so only data written after the broadcast can satisfy the
        // popup check.
        SharedHolder.store = null
        // Requests up to this count are dropped below, so syncs made by the sign-in itself don't
        // count.
        val before = TestBackend.server.requestsSeen().size
        UserLoginBroadcast.sendLoginBroadcast(RuntimeEnvironment.getApplication())
        waitUntil("the post-login syncs (user info, history, shelf, ads config) and the popup data") {
            val seen = TestBackend.server.requestsSeen().drop(before)
            seen.containsAll(listOf("/v1/user.info", "/v1/readlog.pull", "/v1/shelf.sync", "/v1/ads.list_new")) &&
                SharedHolder.store?.pops?.get("APP")?.actions?.get("foreground")?.title == "Welcome back"
        }
    }
}
