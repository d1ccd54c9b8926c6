/*
 * Drives PaymentViewModel through a Play order. It requests an order and waits for it, then
 * completes it twice: first with a token the backend never accepted, then with one it did. The
 * recording observer on bill results and the backend's coin count show that only the second
 * completion credits the account.
 */
package app.payment.status

import app.payment.CompleteOrder
import app.resource.ResourceState
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** A Play order is credited only once the stand-in accepts its purchase token (the test's own call). */
    @Test
    fun playOrderIsCreditedOnlyForAnAcceptedToken() {
        // "130" plus the last eight digits of nanoTime gives an eleven-digit number that differs
        // per run, so each run signs in a new account holding zero coins.
        val userId = signInNewReader("130" + System.nanoTime().toString().takeLast(8), "Player")
        val vm = PaymentViewModel(ServiceLocator.getRankRepository(), emptyMap())
        // Subscribed before any request, so both completion results are recorded in order.
        val results = vm.observeBillResults().test()
        vm.requestOrder("coins_100", 1, "googleplay")
        waitUntil("the order") { vm.observeOrderResults().blockingFirst().state == ResourceState.Success }
        val orderId = vm.observeOrderResults().blockingFirst().data!!.id
        val pkg = RuntimeEnvironment.getApplication().packageName

        vm.submitCompleteOrder(CompleteOrder(pkg, "coins_100", "unissued-token", orderId, "googleplay"))
        waitUntil("the refusal") { results.values().size == 1 }
        assertTrue(results.values()[0].state is ResourceState.Error)
        // The refused token must leave the balance untouched.
        assertEquals(0, TestBackend.server.coins(userId))

        // The accepted token embeds the order id, so it belongs to this order alone.
        TestBackend.server.acceptPurchaseToken("play-token-$orderId")
        vm.submitCompleteOrder(CompleteOrder(pkg, "coins_100", "play-token-$orderId", orderId, "googleplay"))
        waitUntil("the credit") { results.values().size == 2 }
        assertEquals(ResourceState.Success, results.values()[1].state)
        // One accepted coins_100 completion must add exactly 100.
        assertEquals(100, TestBackend.server.coins(userId))
    }
}
