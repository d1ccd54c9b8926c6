/*
 * Drives a purchase from a web page's script bridge inside the app's web activity, against the
 * shared test backend, and checks that picking the store payment here ends in the purchase-error
 * toast with no new order and no coins. The backend is started once for the class. Each test signs
 * a reader in, and the @After signs them out so no session reaches the next test.
 */
package com.lanmevia.i18n.app.ui.billing

import android.content.Intent
import android.net.Uri
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.tapInDialog
import app.testing.bridge
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import app.testing.webView
import com.lanmevia.i18n.app.ui.common.ActWebActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SingleBillDelegateFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** A page's purchase through Google Play, which is unavailable here, ends in the purchase error and no order. */
    @Test
    fun aPagePurchaseThroughGooglePlayFailsHereWithoutAnOrder() {
        // The mobile is "138" plus the last eight digits of the nanosecond clock, so each run
        // signs in under a different number. The returned id is what the coin check reads back.
        val userId = signInNewReader("138" + System.nanoTime().toString().takeLast(8), "Web Buyer")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("mjapp://navigator/actWeb?url=" + Uri.encode(ServerHosts.H5_BASE_URL + "v1/event/spring"))).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(ActWebActivity::class.java, intent.setClassName(app, ActWebActivity::class.java.name)).setup().visible().get()
        // The order count is taken before the purchase so the assertion compares counts and does
        // not need an empty order list on a backend shared by other tests.
        val orders = TestBackend.server.orderIds().size
        activity.window.decorView.webView()!!.bridge!!.launchPurchase("{\"skuId\":\"coins_60\"}", false, "onBought")
        tapInDialog(app.getString(R.string.payment_google))
        waitUntil("the purchase error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.dialog_title_error_purchase) }
        assertEquals(orders, TestBackend.server.orderIds().size)
        assertEquals(0, TestBackend.server.coins(userId))
    }
}
