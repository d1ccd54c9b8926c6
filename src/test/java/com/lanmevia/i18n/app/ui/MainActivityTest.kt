/*
 * Drives the main screen under Robolectric against a test backend that is prepared once for the
 * class. Each test builds the activity, waits for asynchronous loading through waitUntil, then
 * checks the selected tab, the shown dialog or the activity that was started. The popup tests
 * first register a user-action popup on the server and clear the shared store. Their finally
 * blocks remove the popup and clear the store again, so later tests start without it. Two tests
 * recreate the activity to check that a popup is still shown after a configuration change.
 */
package com.lanmevia.i18n.app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.UserActionType5Dialog
import app.holder.SharedHolder
import app.job.JobScheduler
import app.testing.TestBackend
import app.testing.clickText
import app.testing.runScheduledJob
import app.testing.texts
import app.testing.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmevia.i18n.app.ui.discover.DiscoverFragment
import com.evbetor.app.view.WelfareDialog
import com.evbetor.app.view.manager.DialogType6
import com.lanmevia.i18n.app.view.ExitDialog
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        /**
         * JUnit runs this once before any test in the class, so every test shares the same
         * backend.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun storeTabShowsTheRecommendedBooks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the featured books") { "The Lantern Road" in root.texts() }
    }

    @Test
    fun discoverRouteOpensTheDiscoverTab() {
        val app = RuntimeEnvironment.getApplication()
        // The route intent is limited to the app's own package, so resolution can only pick one of
        // its activities.
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("mjapp://navigator/home/discover"))
            .setPackage(app.packageName)
        // The `!!` fails the test outright if no activity answers the route.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, target)
        // The resolved class name is set on the intent, so the activity is launched explicitly
        // with the route's data still attached.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, target)).setup().get()
        waitUntil("the discover tab") {
            activity.supportFragmentManager.findFragmentById(R.id.main_home_container) is DiscoverFragment
        }
        // Reaching the discover fragment must also move the bottom navigation to the catalog item,
        // not only swap the container.
        assertEquals(R.id.main_nav_catalog, activity.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId)
    }

    @Test
    fun theWelfarePopupKeepsItsTapAreasWhenTheScreenTurns() {
        // a fresh install's guest gets the new readers' act; the splash screen's hand-off fetches it
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()
        // The fetch job is scheduled and run before the activity is built, so its data is already
        // in place when the main screen starts.
        JobScheduler.scheduleActFetcher()
        runScheduledJob("ActFetcherJob")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        // Searches the fragments depth first, descending into each child fragment manager, and
        // returns the first WelfareDialog found, or null if there is none.
        fun welfare(fm: FragmentManager): WelfareDialog? =
            fm.fragments.firstNotNullOfOrNull { it as? WelfareDialog ?: welfare(it.childFragmentManager) }
        // A non-null firstArea means the popup's tap areas have been set up, not merely that the
        // dialog exists.
        waitUntil("the welfare popup") { welfare(controller.get().supportFragmentManager)?.mWelfareCover?.firstArea != null }
        // Recreation replaces the activity, so every later check goes through controller.get() to
        // reach the new instance and its fragment manager.
        controller.recreate()
        waitUntil("the popup again") { welfare(controller.get().supportFragmentManager)?.view != null }
        // The restored dialog must rebuild its tap areas, not just its view.
        assertNotNull(welfare(controller.get().supportFragmentManager)!!.mWelfareCover.firstArea)
    }

    @Test
    fun backAsksBeforeLeavingTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.onBackPressed()
        // The cast throws if some other dialog was the last one shown, which also fails the test.
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(dialog.isShowing)
        // Confirming the dialog must finish the activity.
        dialog.findViewById<View>(R.id.exit_ok).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverPopupOnTheStoreTabLeadsToItsAction() {
        // Times are in seconds. The popup's window runs from 60 seconds before now to 3600 seconds
        // after, so the current moment falls inside it.
        val now = System.currentTimeMillis() / 1000
        TestBackend.server.putUserActionPop("store", "enter", mapOf("id" to 7001, "title" to "Spring Reading Gift",
            "desc" to "Three free days", "action" to "mjapp://navigator/home/discover", "action_name" to "Claim",
            "start_time" to now - 60, "end_time" to now + 3600, "isLoop" to 1, "show_type" to 1))
        // Clearing the store before setup makes the activity start without cached popup data, so
        // it has to load the popup just registered.
        SharedHolder.store = null
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            waitUntil("the store popup") { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("Spring Reading Gift") == true }
            ShadowDialog.getLatestDialog().window!!.decorView.clickText("Claim")
            // Tapping the action starts an activity whose data path is the route's path.
            assertEquals("/home/discover", shadowOf(activity).nextStartedActivity.data?.path)
        } finally {
            TestBackend.server.clearUserActionPops()
            SharedHolder.store = null
        }
    }

    @Test
    fun theRecommendedBooksPopupComesBackWhenTheScreenTurns() {
        val now = System.currentTimeMillis() / 1000
        TestBackend.server.putUserActionPop("store", "enter", mapOf("id" to 7006, "title" to "Picked for you",
            "start_time" to now - 60, "end_time" to now + 3600, "isLoop" to 1, "show_type" to 6,
            "books" to listOf(mapOf("book_id" to 102, "book_name" to "City of Glass Towers"))))
        SharedHolder.store = null
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
            // The popup is looked up by its fragment tag, so this returns null until the dialog
            // has been added.
            fun popup() = controller.get().supportFragmentManager.findFragmentByTag("DialogType6") as DialogType6?
            waitUntil("the recommended books popup") { popup()?.view != null }
            controller.recreate()
            // After recreation the popup must show its book again, not only an empty view.
            waitUntil("the popup again, with its book") { popup()?.view?.texts()?.contains("City of Glass Towers") == true }
        } finally {
            TestBackend.server.clearUserActionPops()
            SharedHolder.store = null
        }
    }

    @Test
    fun serverExitPopupComesBeforeTheExitDialog() {
        val now = System.currentTimeMillis() / 1000
        TestBackend.server.putUserActionPop("APP", "exit", mapOf("id" to 7003, "title" to "Before you go",
            "action" to "mjapp://navigator/home/discover", "start_time" to now - 60, "end_time" to now + 3600, "isLoop" to 1, "show_type" to 5))
        SharedHolder.store = null
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            // Waiting for the exit entry in the stored popup data makes sure the back press
            // happens only after the popup is known.
            waitUntil("the exit popup in the popup data") { SharedHolder.store?.pops?.get("APP")?.actions?.containsKey("exit") == true }
            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog()
            // The server popup must appear first, and the activity must stay open.
            assertTrue(dialog is UserActionType5Dialog)
            assertTrue("Before you go" in dialog.window!!.decorView.texts())
            assertFalse(activity.isFinishing)
        } finally {
            TestBackend.server.clearUserActionPops()
            SharedHolder.store = null
        }
    }
}
