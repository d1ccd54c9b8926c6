/*
 * Checks the feedback screen for a guest and for a signed-in reader. The list page loads into a
 * web view from the stats host. The "mine" action sends a guest to sign in and a reader to a web
 * page holding their own feedback.
 */
package com.lanmevia.i18n.app.ui.setting

import android.view.View
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import app.testing.webView
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.common.ActWebActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun feedbackListLoadsAndAGuestIsSentToSignInForTheirOwn() {
        signOutReader()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        // The web view can be missing on early polls; returning false from the lambda keeps
        // waiting instead of failing.
        waitUntil("the feedback page") { shadowOf(root.webView() ?: return@waitUntil false).lastLoadedUrl != null }
        // Only the prefix statsUrl plus v1/feedback/list is checked, so any query that follows is
        // allowed.
        assertTrue(shadowOf(root.webView()!!).lastLoadedUrl.startsWith(ServerHosts.statsUrl + "v1/feedback/list"))
        activity.findViewById<View>(R.id.feedback_action_mine).performClick()
        // For a guest, the tap starts LoginActivity by class name.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReadersOwnFeedbackOpensInTheWebPage() {
        signInNewReader("13900001802")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.feedback_action_mine).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The intent is resolved through the package manager and then given that class explicitly,
        // so Robolectric can build ActWebActivity with it.
        val target = activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(ActWebActivity::class.java.name, target)
        val page = Robolectric.buildActivity(ActWebActivity::class.java, intent.setClassName(activity, target)).setup().get()
        // Without visible(), setup alone must already have loaded the page from statsUrl plus
        // v1/feedback/my.
        assertTrue(shadowOf(page.window.decorView.webView()!!).lastLoadedUrl.startsWith(ServerHosts.statsUrl + "v1/feedback/my"))
    }
}
