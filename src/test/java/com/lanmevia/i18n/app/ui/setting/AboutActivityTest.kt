package com.lanmevia.i18n.app.ui.setting

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.testing.TestBackend
import app.testing.rearmButterKnifeClicks
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun rearm() = rearmButterKnifeClicks()

    @Test
    fun updateCheckSaysTheAppIsUpToDate() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
        assertTrue(activity.findViewById<TextView>(R.id.about_version).text.startsWith("Ver "))
        activity.findViewById<View>(R.id.setting_update).performClick()
        waitUntil("the version answer") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }

    @Test
    fun eightLogoTapsOpenTheNetworkTesterWhichChecksTheHosts() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
        repeat(8) { about.findViewById<View>(R.id.about_logo).performClick() }
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(NetworkTesterActivity::class.java.name, intent.component!!.className)
        val tester = Robolectric.buildActivity(NetworkTesterActivity::class.java, intent).setup().visible().get()
        tester.findViewById<Button>(R.id.network_tester_start).performClick()
        waitUntil("the end of the test run", 60) { tester.findViewById<Button>(R.id.network_tester_report).isEnabled }
        assertTrue(tester.findViewById<TextView>(R.id.network_tester_console).text.contains("測試結束"))
    }
}
