/*
 * Covers the member screen reached by its /vip route. A reader without membership sees the plans
 * and prices, a reader whose monthly membership order is marked paid sees an expiry line, and a
 * guest's /vip link is refused by the router. openVipRoute resolves createIntent through the
 * package manager, asserts that it lands on UserVIPActivity and returns the decor view. Signed-in
 * tests use a fresh mobile per run, and every test signs out afterwards.
 */
package com.lanmevia.i18n.app.ui.vip

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserVIPActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    private fun openVipRoute(): android.view.View {
        val app = RuntimeEnvironment.getApplication()
        val intent = UserVIPActivity.createIntent(app)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(UserVIPActivity::class.java.name, target)
        // setClassName makes the resolved intent explicit so Robolectric can build the activity
        // from it.
        return Robolectric.buildActivity(UserVIPActivity::class.java, intent.setClassName(app, target)).setup().visible().get().window.decorView
    }

    /** The /vip route shows a reader without membership the plans from the stand-in. */
    @Test
    fun vipRouteShowsPlansToANonMember() {
        signInNewReader("135" + System.nanoTime().toString().takeLast(8), "Plain")
        val root = openVipRoute()
        waitUntil("the plans and the status") { root.texts().let { "Monthly" in it && "No membership" in it } }
        // the monthly plan's first-month and regular prices are formatted into its lines
        assertTrue(root.texts().toString(), root.texts().let { t -> t.any { "US$1.99" in it } && t.any { "US$4.99" in it } })
    }

    /** A membership order that the test itself marks paid shows the reader as a member with expiry. */
    @Test
    fun paidMembershipShowsTheExpiry() {
        signInNewReader("135" + System.nanoTime().toString().takeLast(8), "Member")
        // vip_month with 2 creates the membership order; the newest order id on the server is then
        // marked paid.
        ServiceLocator.getReadRepository().getPurchaseToken("vip_month", 2).blockingGet()
        TestBackend.server.markOrderPaid(TestBackend.server.orderIds().last())
        val root = openVipRoute()
        // Formatting the expiry string with an empty argument leaves its fixed text, and any line
        // starting with it is the expiry line.
        val expiry = RuntimeEnvironment.getApplication().getString(R.string.diamond_vip_expiry_time, "")
        waitUntil("the member's expiry") { root.texts().any { it.startsWith(expiry) } }
    }

    /** A guest never reaches the member page (whose status call needs a session): the /vip link is refused. */
    @Test
    fun guestVipLinkIsRefused() {
        // A bare FragmentActivity is enough to host the router call, and nobody is signed in.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // openUri must return false for the refused link, and no activity may be started.
        assertFalse(app.base.navigation.NavigationRouter().openUri(activity, android.net.Uri.parse("mjapp://navigator/vip")))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
