/*
 * Takes the "googleplay" delegate that PaymentHandlerRegistry builds for a fragment manager and a
 * listener. On a bare FragmentActivity with a plain Application, the test asks that delegate for a
 * product and starts an order. The product fetch must fail, and the listener must get exactly one
 * result: an unknown error for that SKU.
 */
package app.payment3

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.payment.model.PurchaseInfo
import app.payment.model.PurchaseResult
import app.payment2.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Google Play client the bill delegates get from the registry: Play is not on the device, so
 * product details fail and a purchase ends as an error, never as paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GooglePlayDelegateTest {
    @Test
    fun purchaseWithoutPlayEndsUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<PurchaseResult>()
        val listener = object : PaymentListener {
            override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                results.add(purchaseResult)
            }

            override fun onPurchasesUpdated(purchases: List<PurchaseInfo>) {}
        }
        val client = PaymentHandlerRegistry.createDelegates(activity.supportFragmentManager, listener)["googleplay"]!!
        // test() subscribes at once and records the error for the assertion below.
        val products = client.fetchProductList(listOf("coins_100")).test()
        client.createOrder("coins_100", 0, "order-1")
        // Runs the callbacks posted to the main looper, so the purchase result has reached the
        // listener before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        products.assertError(IllegalStateException::class.java)
        // single() also fails if the listener was called zero times or several times.
        assertEquals(ActionStatus.UNKNOWN_ERROR, results.single().status)
        assertEquals("coins_100", results.single().skuId)
    }
}
