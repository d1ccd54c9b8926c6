/*
 * Drives WelfareActivity against TestBackend's server, which is prepared once for the class, with
 * the reader signed out after every test. The first two tests sign in a new reader whose phone
 * number ends in the last eight digits of System.nanoTime. Each test then opens the activity,
 * waits for the texts it needs, clicks by text and checks the result on the server's side, such as
 * the premium balance. The route test also checks that the navigation intent resolves to
 * WelfareActivity and that a guest's check-in starts LoginActivity.
 */
package com.lanmevia.i18n.app.ui.welfare

import android.content.Intent
import android.net.Uri
import android.view.View
import app.testing.TestBackend
import app.testing.clickText
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so the task rows under the check-in calendar are laid out too. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class WelfareActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /**
     * Builds, starts and shows the activity and returns its decor view, so texts() and clickText()
     * search the whole window; a null intent leaves Robolectric to make the launch intent.
     */
    private fun open(intent: Intent? = null): View =
        Robolectric.buildActivity(WelfareActivity::class.java, intent).setup().visible().get().window.decorView

    /** Today's check-in adds the first day's bonus on the stand-in and shows the success dialog. */
    @Test
    fun checkInAddsTodaysBonus() {
        val userId = signInNewReader("136" + System.nanoTime().toString().takeLast(8), "Welfare")
        val root = open()
        val app = RuntimeEnvironment.getApplication()
        // The button's label is the lijiqiandao string followed by the first day's bonus, 5, which
        // is also the premium the check-in below must bring the new reader to.
        val button = app.getString(R.string.lijiqiandao) + "5"
        waitUntil("the check-in button and the daily tasks") { button in root.texts() && "Open a book page" in root.texts() }
        root.clickText(button)
        // The balance is read from the server, so this proves the check-in reached it, not only
        // that the screen changed.
        waitUntil("the check-in") { TestBackend.server.premium(userId) == 5 }
        waitUntil("the success dialog") { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains(app.getString(R.string.signed_success)) == true }
        // getLatestDialog still returns a dialog after it is dismissed, so isShowing is what shows
        // the confirm button closed it.
        ShadowDialog.getLatestDialog().window!!.decorView.clickText(app.getString(R.string.dialog_recharge_ok))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A finished task's reward is received once from its row. */
    @Test
    fun finishedTaskRewardIsReceived() {
        val userId = signInNewReader("136" + System.nanoTime().toString().takeLast(8), "Tasker")
        // Task 17 is marked finished on the server before the activity opens, so its row already
        // shows the receive label when the page first loads.
        TestBackend.server.finishTask(userId, 17)
        val root = open()
        val app = RuntimeEnvironment.getApplication()
        waitUntil("the receive button") { app.getString(R.string.benefits_accomplish) in root.texts() }
        root.clickText(app.getString(R.string.benefits_accomplish))
        waitUntil("the reward") { TestBackend.server.premium(userId) == 5 }
        // Awaited after the balance, so the row's switch to the received label follows the
        // server's reward, not just the click.
        waitUntil("the received row") { app.getString(R.string.benefits_received) in root.texts() }
    }

    /** The /lottery route opens the welfare centre; a guest's check-in goes to login first. */
    @Test
    fun lotteryRouteOpensWelfareAndGuestCheckInAsksForLogin() {
        val app = RuntimeEnvironment.getApplication()
        // The navigation action with the mjapp navigator path, limited to this package, is
        // resolved through the package manager, so the manifest's intent filter, not the test,
        // picks the activity.
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("mjapp://navigator/lottery")).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(WelfareActivity::class.java.name, target)
        // setClassName makes the resolved intent explicit, so the activity is built with the
        // route's action and data still on it.
        val activity = Robolectric.buildActivity(WelfareActivity::class.java, intent.setClassName(app, target)).setup().visible().get()
        val button = app.getString(R.string.lijiqiandao) + "5"
        waitUntil("the check-in button") { button in activity.window.decorView.texts() }
        activity.window.decorView.clickText(button)
        // No reader is signed in by this test, so the tap must start LoginActivity instead of
        // checking in.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
