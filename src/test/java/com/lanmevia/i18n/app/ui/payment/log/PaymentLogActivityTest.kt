/*
 * Checks that a coin top-up, once the test backend marks it paid, appears in the payment log
 * screen opened through its navigation link. The companion hook starts the shared backend once for
 * the class. After each test the reader is signed out, so the next test starts as a guest.
 */
package com.lanmevia.i18n.app.ui.payment.log

import app.service.ServiceLocator
import app.testing.TestBackend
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
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentLogActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** A top-up order that the test itself marks paid shows in the payment log opened by its route. */
    @Test
    fun paidTopUpShowsInTheLog() {
        // The mobile is "136" plus the last eight digits of nanoTime, 11 characters in all, so
        // each run signs in a reader with no earlier orders.
        signInNewReader("136" + System.nanoTime().toString().takeLast(8), "Payer")
        ServiceLocator.getReadRepository().getPurchaseToken("coins_100", 1).blockingGet()
        // The newest order id on the server is taken as the one the purchase token call just
        // created for coins_100.
        TestBackend.server.markOrderPaid(TestBackend.server.orderIds().last())
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent("elritix.intent.action.NAVIGATION", android.net.Uri.parse("mjapp://navigator/log/pay"))
        // Resolving the action and mjapp link through the package manager proves the route itself
        // reaches PaymentLogActivity; setClassName then makes that same intent explicit for
        // Robolectric.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(PaymentLogActivity::class.java.name, target)
        val root = Robolectric.buildActivity(PaymentLogActivity::class.java, intent.setClassName(app, target)).setup().visible().get().window.decorView
        waitUntil("the paid order") { "+100" + app.getString(R.string.coin_unit) in root.texts() }
    }
}
