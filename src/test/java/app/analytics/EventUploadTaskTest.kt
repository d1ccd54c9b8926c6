/*
 * Runs analytics end to end: the first-run screen records an event in the local EventStore,
 * EventUploadTask sends it to the test backend, and the event is then gone from the store.
 */
package app.analytics

import app.testing.TestBackend
import com.lanmevia.i18n.app.ui.section.SectionChoiceActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import proto.AppEvent

@RunWith(RobolectricTestRunner::class)
class EventUploadTaskTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Runs once per class, before any test, so the shared backend is up first.
            TestBackend.ensure()
        }
    }

    @Test
    fun queuedEventsReachTheServerAndLeaveTheQueue() {
        // the first-run screen logs "first_open"
        Robolectric.buildActivity(SectionChoiceActivity::class.java).setup()
        // The second element of queryEvents is the list of stored events.
        assertTrue(EventStore.queryEvents().second.any { it.event == "first_open" })
        // what AnalyticsHelper.scheduleUpload submits
        EventUploadTask().run()
        // Each upload body is parsed as a serialized AppEvent.LogInfo.
        val sent = TestBackend.server.analyticsUploads().map { AppEvent.LogInfo.parseFrom(it) }
        assertTrue(sent.any { log -> log.businessInfoList.any { it.event == "first_open" } })
        // Sending alone is not enough to pass; the uploaded event must also be deleted from the
        // local store.
        assertTrue(EventStore.queryEvents().second.none { it.event == "first_open" })
    }
}
