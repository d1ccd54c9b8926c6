/*
 * Checks the cloud reading history screen. A book put in the server's history for a signed-in
 * reader must appear exactly once after paging ends. A reader with no history sees the empty text.
 * Each test logs out through the book repository afterwards.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookHistoryActivityTest {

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
    fun signedInUserSeesTheBooksReadInTheCloud() {
        signInNewReader("13900000017", "History Reader")
        // The book is added only on the server for this user id, so it can appear on screen only
        // by being fetched.
        TestBackend.server.putInHistory(ServiceLocator.userId, 106)
        val activity = Robolectric.buildActivity(BookHistoryActivity::class.java).setup().visible().get()
        waitUntil("the book read on another device") { "Sword of the Northern Gate" in activity.window.decorView.texts() }
        val list = activity.findViewById<RecyclerView>(R.id.book_history_list)
        // The "No more data" row shows only after the last page, so the count below covers the
        // whole list.
        waitUntil("the end of the history") { "No more data" in list.texts() }
        // Exactly one row with the title, so the book is not repeated across pages.
        assertEquals(1, list.texts().count { it == "Sword of the Northern Gate" })
    }

    @Test
    fun readerWithNoHistorySeesTheEmptyList() {
        signInNewReader("13900000171", "New Reader")
        val activity = Robolectric.buildActivity(BookHistoryActivity::class.java).setup().visible().get()
        // This reader has a different mobile and no history was added, so the empty text is
        // expected.
        waitUntil("the empty history") { "Nothing here yet" in activity.window.decorView.texts() }
    }
}
