/*
 * Signs in a reader with coins, sends a gift through the book detail repository, and checks that
 * RecordActivity, opened with recordType 2, lists the gift.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record

import android.content.Intent
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() {
        // Logs out through the repository and blocks until it is done, so the next test starts
        // signed out.
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    @Test
    fun rewardLogListsTheGiftGiven() {
        signInNewReader("13900000019", "Gift Reader")
        // The 200 coins are granted first, so the reader has a balance before the gift is sent.
        TestBackend.server.grantCoins(ServiceLocator.userId, 200)
        // the gift the book detail page sends
        ServiceLocator.getBookDetailRepository().moveBookToGroup(101, 2).blockingAwait()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordActivity::class.java).putExtra("recordType", 2)
        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().visible().get()
        // Only the start of each text is matched, so an entry reading Gift x2 followed by any
        // further text passes.
        waitUntil("the gift in the reward log") { activity.window.decorView.texts().any { it.startsWith("Gift x2") } }
    }
}
