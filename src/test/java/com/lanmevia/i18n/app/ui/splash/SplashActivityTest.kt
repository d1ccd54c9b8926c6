/*
 * Starts the splash screen for a new user and answers the privacy dialog both ways. Confirming
 * leads to MainActivity after the splash finishes. Cancelling finishes the splash with nothing
 * started.
 */
package com.lanmevia.i18n.app.ui.splash

import app.testing.TestBackend
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A new user's first start: the privacy consent decides between the main screen and leaving. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun acceptingThePrivacyHintOpensTheMainScreen() {
        // setup without visible() is enough for the privacy dialog to show.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("the privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_privacy_hint_confirm).performClick()
        // The finish after confirming is awaited, so the started activity is checked only once the
        // splash is leaving.
        waitUntil("the splash to finish") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun decliningThePrivacyHintLeavesWithoutTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("the privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_privacy_hint_cancel).performClick()
        // Cancel is asserted with no wait, so it must finish the splash as part of the click.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
