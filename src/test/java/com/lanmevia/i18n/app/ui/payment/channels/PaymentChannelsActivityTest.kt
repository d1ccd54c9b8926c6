/*
 * Exercises the payment channel page for a 500-coin product. The page must list the channels, and
 * paying with Alipay or WeChat creates a backend order but credits nothing. payWith builds the
 * page, waits for the named channel in the purchase list and selects it. It then taps the pay
 * button that appears and returns the activity, so each test can inspect dialogs or started
 * activities. Order counts are read before paying and compared afterwards, and each test signs out
 * at the end.
 */
package com.lanmevia.i18n.app.ui.payment.channels

import android.view.ViewGroup
import app.testing.TestBackend
import app.testing.clickText
import app.testing.withText
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import com.sellano.maojiu.app.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentChannelsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    @Test
    fun channelPageListsTheServedChannels() {
        // Uses the same product arguments as payWith, so every test shows the same product.
        val intent = PaymentChannelsActivity.createIntent(RuntimeEnvironment.getApplication(), "coins_500", "499", "500 coins+50", "1")
        val activity = Robolectric.buildActivity(PaymentChannelsActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the pay channels") { "Google Play" in root.texts() }
    }

    /** Paying with Alipay creates an order on the stand-in; the Alipay stand-in does not pay, so nothing is credited. */
    /** Opens the channel page for 500 coins, picks [channel] and taps its pay button. */
    private fun payWith(channel: String): PaymentChannelsActivity {
        val intent = PaymentChannelsActivity.createIntent(RuntimeEnvironment.getApplication(), "coins_500", "499", "500 coins+50", "1")
        val activity = Robolectric.buildActivity(PaymentChannelsActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<ViewGroup>(R.id.purchase_list)
        // The channels arrive after setup, so the named channel is waited for before it is
        // clicked.
        waitUntil("the $channel channel") { channel in list.texts() }
        list.clickText(channel)
        val pay = activity.getString(R.string.button_text_pay_now)
        // Waits for the pay button because it may not exist until a channel has been picked.
        waitUntil("the pay button") { list.withText(pay) != null }
        list.clickText(pay)
        return activity
    }

    @Test
    fun alipayOrderIsCreatedButLeftUnpaid() {
        val userId = signInNewReader("134" + System.nanoTime().toString().takeLast(8), "Payer")
        // Counted before paying, so a rise of exactly one shows that this payment made one order.
        val orders = TestBackend.server.orderIds().size
        payWith("Alipay")
        // The safe calls keep the wait polling while no dialog or window exists yet. The text is
        // matched exactly as the app shows it.
        waitUntil("the not-paid message") { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("您已取消支付") == true }
        assertEquals(orders + 1, TestBackend.server.orderIds().size)
        // The order exists but was never paid, so the new account still holds zero coins.
        assertEquals(0, TestBackend.server.coins(userId))
    }

    /** A WeChat order made on the stand-in goes to WXPayEntryActivity; without WeChat installed it reports not paid, so nothing is credited. */
    @Test
    fun wechatOrderIsCreatedButLeftUnpaid() {
        val userId = signInNewReader("134" + System.nanoTime().toString().takeLast(8), "WeChat Payer")
        val orders = TestBackend.server.orderIds().size
        val activity = payWith("WeChat Pay")
        // peekNextStartedActivity looks without taking, so the nextStartedActivity call below
        // still receives the same intent.
        waitUntil("the WeChat pay screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == WXPayEntryActivity::class.java.name }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(orders + 1, TestBackend.server.orderIds().size)
        // The prepayid extra must equal the newest backend order id, which ties the started screen
        // to the order just created.
        assertEquals(TestBackend.server.orderIds().last(), started.getStringExtra("prepayid"))
        // The entry screen is expected to be finishing right after setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, started).setup().get().isFinishing)
        // Idling the main looper runs any work the entry screen posted before the balance is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, TestBackend.server.coins(userId))
        // The channel page stays open after the unpaid result.
        assertFalse(activity.isFinishing)
    }
}
