/*
 * Picks Traditional Chinese on the section choice screen and confirms. It then checks the saved
 * preference, the started home screen and that the chooser finishes. No backend is started, since
 * nothing here calls it.
 */
package com.lanmevia.i18n.app.ui.section

import app.prefs.AppPrefs
import app.testing.clickText
import app.testing.texts
import com.lanmevia.i18n.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionChoiceActivityTest {

    @Test
    fun chosenScriptIsKeptAndHomeOpens() {
        val activity = Robolectric.buildActivity(SectionChoiceActivity::class.java).setup().visible().get()
        val screen = activity.window.decorView
        assertTrue(screen.texts().containsAll(listOf("Simplified Chinese", "Traditional Chinese")))
        screen.clickText("Traditional Chinese")
        screen.clickText("Confirm")
        // Choosing Traditional Chinese stores 2 in AppPrefs.userFontSize.
        assertEquals(2, AppPrefs.userFontSize)
        val home = shadowOf(activity).nextStartedActivity
        // The started intent is resolved through the package manager, so it need not name its
        // class, but it must land on MainActivity.
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        assertTrue(activity.isFinishing)
    }
}
