/*
 * Signs in a new reader, opens the card box and waits for the welcome coupon. It then checks that
 * a usable coupon row shows its validity text. Sign-in comes first, so the activity is built with
 * that account already active.
 */
package com.lanmevia.i18n.app.ui.coupon

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    /** A new account's card box holds the welcome coupon the stand-in gives every account. */
    @Test
    fun cardBoxShowsTheNewAccountsCoupon() {
        // Builds a new eleven-digit number on each run, so each run gets a fresh account; with
        // nanoTime 1234567890123 the last eight digits give 13767890123.
        val mobile = "137" + System.nanoTime().toString().takeLast(8)
        signInNewReader(mobile, "Holder")

        val activity = Robolectric.buildActivity(CouponActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the welcome coupon") { root.texts().any { "Welcome" in it } }
        // a usable coupon (state 1) shows how long it stays valid
        val validUntil = activity.getString(R.string.coupon_list_item_use_end_time, "")
        // Formatting the validity string with an empty argument leaves only its fixed prefix. A
        // row must start with that prefix and carry more text after it. On failure, the message
        // lists every text on screen.
        assertTrue(root.texts().toString(), root.texts().any { it.startsWith(validUntil) && it.length > validUntil.length })
    }
}
