/*
 * Checks that premium granted on the test backend to a signed-in reader shows on the premium
 * screen. The backend starts once per class. After each test the book repository's logout runs and
 * blocks until it completes, so no session carries into the next test.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() {
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    @Test
    fun signedInUserSeesTheBonusGranted() {
        signInNewReader("13900000018", "Premium Reader")
        // The 30 is granted only on the server, so the screen has to fetch it; the wait then looks
        // for "+30".
        TestBackend.server.grantPremium(ServiceLocator.userId, 30)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().visible().get()
        waitUntil("the granted bonus") { "+30" in activity.window.decorView.texts() }
    }
}
