/*
 * Opens the top-up store with its own createIntent and waits until a coin product served by the
 * backend shows up in any text on screen.
 */
package com.lanmevia.i18n.app.ui.payment

import org.robolectric.RuntimeEnvironment
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun topUpStoreListsTheServedProducts() {
        val intent = PaymentActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Matches with contains on each text, so a label carrying extra words around 500 coins
        // still counts.
        waitUntil("the coin products") { root.texts().any { "500 coins" in it } }
    }
}
