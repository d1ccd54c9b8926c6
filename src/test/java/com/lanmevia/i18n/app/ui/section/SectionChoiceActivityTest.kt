package com.lanmevia.i18n.app.ui.section

import android.view.View
import app.prefs.AppPrefs
import com.lanmevia.i18n.app.R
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
        activity.findViewById<View>(R.id.font_t).performClick()
        activity.findViewById<View>(R.id.confirm).performClick()
        assertEquals(2, AppPrefs.userFontSize)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        assertTrue(activity.isFinishing)
    }
}
