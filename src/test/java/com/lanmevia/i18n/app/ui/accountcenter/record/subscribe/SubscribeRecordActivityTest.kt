/*
 * Signs in a fresh buyer with 50 coins and buys chapter 10104 of book 101 through
 * getChapterDetail. It then checks that SubscribeRecordActivity shows that book's title among the
 * purchases.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscribeRecordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() = signOutReader()

    /** A chapter bought in the reader lists its book among the purchases. */
    @Test
    fun boughtChapterListsItsBook() {
        // 132 plus the last eight digits of System.nanoTime gives an eleven-digit number, for
        // example 13212345678. Each run therefore signs in a reader with a different number.
        val userId = signInNewReader("132" + System.nanoTime().toString().takeLast(8), "Buyer")
        TestBackend.server.grantCoins(userId, 50)
        ServiceLocator.getBookDetailRepository().getChapterDetail(101, 10104, true).blockingGet()
        val activity = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().visible().get()
        waitUntil("the bought book") { "The Lantern Road" in activity.window.decorView.texts() }
    }
}
