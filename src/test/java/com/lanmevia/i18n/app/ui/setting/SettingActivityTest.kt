package com.lanmevia.i18n.app.ui.setting

import android.widget.TextView
import app.prefs.AppPrefs
import app.testing.TestBackend
import com.evbetor.app.common.config.FlipAnimation
import app.testing.signOutReader
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        activity.findViewById<android.view.View>(R.id.setting_subscribe).performClick()
        waitUntil("the login screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearingTheBookCacheAsksFirstThenEmptiesIt() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        activity.findViewById<android.view.View>(R.id.setting_clear_book_cache).performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positive).performClick()
        waitUntil("the emptied cache") { activity.findViewById<TextView>(R.id.setting_book_cache_size).text == "0KB" }
    }

    @Test
    fun theChosenFlipAnimationIsShownAndSaved() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        waitUntil("the image cache size") { activity.findViewById<TextView>(R.id.setting_image_cache_size).text.endsWith("B") }
        activity.findViewById<android.view.View>(R.id.setting_flip_animation).performClick()
        waitUntil("the flip dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.flip_animation_translation).performClick()
        assertEquals(FlipAnimation.TRANSLATION.desc, activity.findViewById<TextView>(R.id.setting_flip_value).text.toString())
        assertEquals(FlipAnimation.TRANSLATION, AppPrefs.flipAnimation)
    }
}
