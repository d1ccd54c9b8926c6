/*
 * Drives the reward code screen by typing a code into its field and clicking the redeem text. It
 * then reads the latest toast and, where a reader is signed in, the premium balance the test
 * backend holds. submit builds a new activity on every call, so a second redemption in the same
 * test runs on a fresh screen against the same server state.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.widget.EditText
import app.testing.TestBackend
import app.testing.clickText
import app.testing.signInNewReader
import app.service.ServiceLocator
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardCodeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    /**
     * Returns the activity so that callers can read its strings and check its toasts after the
     * click.
     */
    private fun submit(code: String): RewardCodeActivity {
        val activity = Robolectric.buildActivity(RewardCodeActivity::class.java).setup().visible().get()
        activity.findViewById<EditText>(R.id.reward_code_edit).setText(code)
        activity.window.decorView.clickText(activity.getString(R.string.reward_code_redeem))
        return activity
    }

    /** A known code grants its bonus once; the second try shows the stand-in's refusal. */
    @Test
    fun knownCodeGrantsItsRewardOnce() {
        // The last eight digits of nanoTime give each run a new 11-character mobile, so WELCOME100
        // has never been used by this reader.
        val mobile = "139" + System.nanoTime().toString().takeLast(8)
        val userId = signInNewReader(mobile, "Redeemer")

        submit("WELCOME100")
        waitUntil("the exchange") { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        // The server balance is read directly: 100 after the first exchange.
        assertEquals(100, TestBackend.server.premium(userId))

        submit("WELCOME100")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Code already redeemed" }
        // It is still 100 after the refused repeat, so a second try grants nothing.
        assertEquals(100, TestBackend.server.premium(userId))
    }

    /** A code shorter than six characters is refused on the device. */
    @Test
    fun tooShortCodeIsRefusedBeforeSending() {
        val activity = submit("ABC")
        // No wait is used here, so the length refusal must already be the latest toast when submit
        // returns, before any request is sent.
        assertEquals(activity.getString(R.string.error_text_reward_code), ShadowToast.getTextOfLatestToast())
    }

    /** A signed-out exchange reaches the stand-in, whose refusal is shown. */
    @Test
    fun signedOutCodeShowsTheServersRefusal() {
        // Nobody signs in during this test, so the exchange goes out without a session and the
        // toast carries the server's refusal text.
        submit("WELCOME2026")
        waitUntil("the server's answer") { ShadowToast.getTextOfLatestToast() == "Please sign in" }
    }
}
