/*
 * Exercises the settings screen for a signed-out reader. Each test opens the activity, taps a row
 * by its label, and checks the dialog, the started screen, the toast or the saved preference that
 * follows. The backend is prepared once per class, while the sign-out runs before every test.
 */
package com.lanmevia.i18n.app.ui.setting

import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import app.testing.TestBackend
import com.evbetor.app.common.config.FlipAnimation
import app.testing.clickText
import app.testing.tapInDialog
import app.testing.signOutReader
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun guest() = signOutReader()

    @Test
    fun autoSubscribeAsksAGuestToSignIn() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        activity.window.decorView.clickText(activity.getString(R.string.auto_subscribe_setting))
        // Peeking leaves the started intent in place, so the next line can still take it with
        // nextStartedActivity.
        waitUntil("the login screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearingTheBookCacheAsksFirstThenEmptiesIt() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        activity.window.decorView.clickText(activity.getString(R.string.setting_row_clear_book_cache))
        tapInDialog(activity.getString(R.string.confirm))
        // The size label must read exactly "0KB" once the cache is emptied.
        waitUntil("the emptied cache") { activity.findViewById<TextView>(R.id.setting_book_cache_size).text == "0KB" }
    }

    @Test
    fun updateCheckWaitsForTheServerBeforeSayingTheAppIsUpToDate() {
        // The server advertises a very large version code, so the check should find a newer build.
        TestBackend.server.setLatestVersion(999999, "9.9.9", "Faster pages")
        try {
            val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
            activity.window.decorView.clickText(activity.getString(R.string.setting_check_update))
            val progress = activity.findViewById<View>(R.id.setting_check_update_progress)
            // The progress view being GONE marks the end of the server round trip. The latest
            // toast must then differ from the fixed text compared below.
            waitUntil("the server's answer") { progress.visibility == View.GONE }
            assertNotEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        } finally {
            // Resetting the server's version in finally keeps later tests from seeing the large
            // version.
            TestBackend.server.setLatestVersion(1, "1.0", "")
        }
    }

    @Test
    fun theChosenFlipAnimationIsShownAndSaved() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        // Waiting for the image cache size to end in "B" lets that label finish loading before the
        // flip row is tapped.
        waitUntil("the image cache size") { activity.findViewById<TextView>(R.id.setting_image_cache_size).text.endsWith("B") }
        activity.window.decorView.clickText(activity.getString(R.string.setting_anim_flip))
        tapInDialog(activity.getString(R.string.flip_anim_translation))
        // The choice must show in the row's value text and also be saved in AppPrefs.
        assertEquals(FlipAnimation.TRANSLATION.desc, activity.findViewById<TextView>(R.id.setting_flip_value).text.toString())
        assertEquals(FlipAnimation.TRANSLATION, AppPrefs.flipAnimation)
    }
}
