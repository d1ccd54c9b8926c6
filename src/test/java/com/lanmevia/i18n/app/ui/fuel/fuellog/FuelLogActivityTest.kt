/*
 * Checks the fuel log for a reader who received a fuel pack and for one who never did. The first
 * test builds the history through the repositories before opening the screen. It requests a
 * purchase token for the weekly pack, marks the newest backend order paid, then asks whether the
 * benefit is enabled. Each test signs out afterwards.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FuelLogActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** A fuel pack the test marks paid, received once, shows in the fuel log as received. */
    @Test
    fun receivedFuelShowsInTheLog() {
        signInNewReader("133" + System.nanoTime().toString().takeLast(8), "Fueler")
        // blockingGet waits for the request, so the order exists before the next line reads the
        // newest order id.
        ServiceLocator.getReadRepository().getPurchaseToken("fuel_week", 1).blockingGet()
        TestBackend.server.markOrderPaid(TestBackend.server.orderIds().last())
        // Called once, after the order is marked paid and before the log screen is built.
        ServiceLocator.getBenefitsRepository().isBenefitEnabled().blockingGet()
        val activity = Robolectric.buildActivity(FuelLogActivity::class.java).setup().visible().get()
        waitUntil("the received fuel") { activity.getString(R.string.welfare_fuel_received) in activity.window.decorView.texts() }
    }

    /** A reader who never got fuel sees the empty log, not a loader that never ends. */
    @Test
    fun emptyFuelLogShowsTheEmptyView() {
        signInNewReader("134" + System.nanoTime().toString().takeLast(8), "No Fuel")
        val activity = Robolectric.buildActivity(FuelLogActivity::class.java).setup().visible().get()
        // Waits on the empty-state text itself, so a loader that never finishes makes this test
        // time out.
        waitUntil("the empty fuel log") { activity.getString(R.string.state_order_list_empty) in activity.window.decorView.texts() }
    }
}
