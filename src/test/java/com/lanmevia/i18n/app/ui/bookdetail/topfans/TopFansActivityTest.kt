/*
 * Opens the top-fans ranking for a book, with the id as a string extra, and checks two cases. A
 * reader whom the backend holds as a gift sender appears by name, and a book with no gifts shows
 * the empty-list text once loading is over. In both tests the ranking is opened while signed out.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.content.Intent
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TopFansActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun listsTheReadersWhoSentGifts() {
        val fan = signInNewReader("13900000313", "Generous Fan")
        // The backend grants this reader 100 coins before the repository call that follows.
        TestBackend.server.grantCoins(fan, 100)
        // the gift the reader's gift dialog sends
        ServiceLocator.getBookDetailRepository().moveBookToGroup(104, 1).blockingAwait()
        // The reader signs out before the ranking opens, so the name must come from the backend's
        // ranking and not from the signed-in profile.
        signOutReader()
        val intent = Intent(RuntimeEnvironment.getApplication(), TopFansActivity::class.java).putExtra("book_id", "104")
        val root = Robolectric.buildActivity(TopFansActivity::class.java, intent).setup().visible().get().window.decorView
        waitUntil("the fan in the ranking") { "Generous Fan" in root.texts() }
    }

    @Test
    fun aBookWithoutGiftsShowsTheEmptyList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopFansActivity::class.java).putExtra("book_id", "106")
        val root = Robolectric.buildActivity(TopFansActivity::class.java, intent).setup().visible().get().window.decorView
        // The loading text must also be gone, so the check only passes once loading has ended and
        // not while both texts are in the tree.
        waitUntil("the empty list") { "No records yet" in root.texts() && "Loading…" !in root.texts() }
    }
}
