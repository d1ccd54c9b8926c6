/*
 * Drives the path from the card box's menu hint to the lost-coupons screen, for an account whose
 * coupons were expired on the backend. The backend change comes before the card box is built. The
 * intent the card box starts is then reused to build LoseCouponActivity. Each test signs out
 * afterwards, so the next one starts with no reader.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.view.View
import app.testing.TestBackend
import app.testing.clickText
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoseCouponActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** The card box's hint opens the lost coupons, where a coupon that ran out is listed. */
    @Test
    fun cardBoxHintOpensTheLostCoupons() {
        val userId = signInNewReader("131" + System.nanoTime().toString().takeLast(8), "Loser")
        // expireCoupons takes the id that signInNewReader returned, so this new account's welcome
        // coupon is the one expected on the lost list.
        TestBackend.server.expireCoupons(userId)
        val box = Robolectric.buildActivity(CouponActivity::class.java).setup().visible().get()
        box.window.decorView.clickText(box.getString(R.string.coupon_title_menu))
        // Takes the started intent off the shadow's queue; if the click started nothing, the test
        // fails here.
        val started = shadowOf(box).nextStartedActivity
        assertEquals(LoseCouponActivity::class.java.name, started.component?.className)
        val lost = Robolectric.buildActivity(LoseCouponActivity::class.java, started).setup().visible().get()
        waitUntil("the lost coupon") { "Welcome bonus" in lost.window.decorView.texts() }
    }
}
