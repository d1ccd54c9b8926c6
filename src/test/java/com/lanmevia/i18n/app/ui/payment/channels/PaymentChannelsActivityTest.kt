package com.lanmevia.i18n.app.ui.payment.channels

import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentChannelsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun channelPageListsTheServedChannels() {
        val intent = PaymentChannelsActivity.createIntent(RuntimeEnvironment.getApplication(), "coins_500", "499", "500 coins+50", "1")
        val activity = Robolectric.buildActivity(PaymentChannelsActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the pay channels") { "Google Play" in root.texts() }
    }
}
