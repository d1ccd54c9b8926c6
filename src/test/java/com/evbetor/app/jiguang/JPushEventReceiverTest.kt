/*
 * Opens a JPush notification whose deep link points at book 101 and follows it. The started intent
 * must carry NEW_TASK and resolve through the manifest to BookDetailActivity. That activity is
 * then built from the intent and must show the book loaded from the test backend.
 */
package com.evbetor.app.jiguang

import android.content.Intent
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import cn.jpush.android.api.NotificationMessage
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JPushEventReceiverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun openedNotificationOpensItsDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        JPushEventReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { deeplink = "mjapp://navigator/book/101" })
        // Takes the next activity start that the shadow application recorded, and removes it from
        // the queue.
        val intent = shadowOf(app).nextStartedActivity
        // A start made from the application context, outside any activity, needs a new task.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(BookDetailActivity::class.java.name, target)
        // Naming the class makes the intent explicit while keeping its deep-link data for the
        // screen to read.
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent.setClassName(app, target)).setup().visible().get()
        // Passes only once the detail screen has loaded the book and shows its title.
        waitUntil("the book from the notification") { "The Lantern Road" in detail.window.decorView.texts() }
    }
}
