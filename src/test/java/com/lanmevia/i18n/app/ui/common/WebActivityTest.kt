/*
 * Follows the privacy link from the splash screen's privacy dialog into the web screen and checks
 * what that screen loads. The splash activity must first show its dialog. Clicking the first link
 * there starts an intent, which the test replays into a WebActivity; that screen should load the
 * H5 privacy page with the app's User-Agent. A second WebActivity is given an address off the H5
 * host through its url extra, and it must load nothing.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.view.View
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.waitUntil
import app.testing.webView
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun theSplashPrivacyLinkShowsThePolicyPageButAPageOffTheWebHostIsNotLoaded() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog appears some time after setup, so the click below waits until the latest
        // dialog is actually showing.
        waitUntil("the privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_privacy_hint_url1).performClick()
        // The click only starts an intent on the splash shadow, and the test builds the target
        // activity from it itself.
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().visible().get()
        val web = shadowOf(page.window.decorView.webView()!!)
        assertEquals(ServerHosts.H5_BASE_URL + "v1/main/privacy", web.lastLoadedUrl)
        assertEquals("MjxsApp/Android", web.lastAdditionalHttpHeaders["User-Agent"])

        val elsewhere = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "https://elsewhere.example/privacy")
        val other = Robolectric.buildActivity(WebActivity::class.java, elsewhere).setup().visible().get()
        // lastLoadedUrl stays null when loadUrl was never called, which is how a refused address
        // shows up here.
        assertNull(shadowOf(other.window.decorView.webView()!!).lastLoadedUrl)
    }
}
