/*
 * Opens MyAccountActivity with no reader signed in by this test. It checks that tapping the
 * pay-log row starts PaymentLogActivity, read from the shadow's queue of started intents.
 */
package com.lanmevia.i18n.app.ui.accountmanager

import android.view.View
import app.testing.TestBackend
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun payLogEntryOpensThePaymentLog() {
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.account_manager_pay_log).performClick()
        // nextStartedActivity takes the intent that the click queued, and its component must name
        // PaymentLogActivity.
        assertEquals(PaymentLogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
