/*
 * Walks from the top-up store's header banner into the fuel package screen and tries to buy the
 * package, expecting the purchase to fail without touching the backend. The banner click yields an
 * intent. That intent is resolved through the package manager and pinned to the resolved class
 * before the fuel screen is built from it. Order count and premium are read from the backend to
 * show the failed attempt left no trace. Each test signs out afterwards.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.view.View
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.clickText
import app.testing.tapInDialog
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FuelPackageActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /**
     * The top-up store's "fuel" banner opens the fuel package; buying it through Google Play, which
     * is unavailable here, fails with the purchase error, no order and no premium.
     */
    @Test
    fun topUpBannerOpensTheFuelPackageThatGooglePlayCannotSellHere() {
        val userId = signInNewReader("137" + System.nanoTime().toString().takeLast(8), "Fuel")
        val app = RuntimeEnvironment.getApplication()
        val store = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.createIntent(app)).setup().visible().get()
        // Waits for isShown rather than mere presence, since the banner becomes visible only once
        // loaded; a null view keeps the wait polling.
        waitUntil("the banner") { store.findViewById<View>(R.id.purchase_header_image)?.isShown == true }
        store.findViewById<View>(R.id.purchase_header_image).performClick()
        val intent = shadowOf(store).nextStartedActivity
        // The started intent may be implicit, so it is resolved against the manifest to learn
        // which activity handles it.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(FuelPackageActivity::class.java.name, target)
        // setClassName makes the intent explicit for the resolved class before Robolectric builds
        // that activity from it.
        val fuel = Robolectric.buildActivity(FuelPackageActivity::class.java, intent.setClassName(app, target)).setup().visible().get()
        waitUntil("the fuel card") { "USD1.99" in fuel.window.decorView.texts() }
        // Counted after the fuel screen has loaded, so only orders created by the purchase attempt
        // could change it.
        val orders = TestBackend.server.orderIds().size
        fuel.window.decorView.clickText(app.getString(R.string.welfare_fuel_buy_now))
        // Buying opens a channel chooser; picking the Google option there starts the purchase.
        tapInDialog(app.getString(R.string.payment_google))
        waitUntil("the purchase error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.dialog_title_error_purchase) }
        // Equal counts show that the failed attempt created no order.
        assertEquals(orders, TestBackend.server.orderIds().size)
        assertEquals(0, TestBackend.server.premium(userId))
    }
}
