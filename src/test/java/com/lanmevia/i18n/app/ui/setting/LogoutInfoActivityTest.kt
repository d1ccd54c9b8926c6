/*
 * Checks account cancellation. A signed-in reader sees the cancel button, confirms in a dialog and
 * ends signed out with the main screen started. A guest never sees the button. Every test signs
 * out afterwards, so each one starts as a guest.
 */
package com.lanmevia.i18n.app.ui.setting

import android.view.View
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LogoutInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() = signOutReader()

    @Test
    fun confirmedCancellationDeletesTheAccountAndSignsOut() {
        signInNewReader("13912340201")
        val activity = Robolectric.buildActivity(LogoutInfoActivity::class.java).setup().visible().get()
        val button = activity.findViewById<View>(R.id.btn_logout)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's confirm view is clicked by its id, positive.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // The success toast and the ended session are awaited separately, because the toast alone
        // says nothing about the local session.
        waitUntil("the cancelled account") { ShadowToast.getTextOfLatestToast() == "注销成功" }
        waitUntil("the signed-out session") { !ServiceLocator.isLoggedIn() }
        // After cancellation, the screen must start MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGuestSeesNoCancelButton() {
        val activity = Robolectric.buildActivity(LogoutInfoActivity::class.java).setup().visible().get()
        // Nobody signs in here, so the button must be GONE, hidden without taking up space.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_logout).visibility)
    }
}
