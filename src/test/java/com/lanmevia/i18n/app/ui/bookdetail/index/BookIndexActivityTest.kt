/*
 * Opens the chapter catalog of book 101, with the id as an int extra, and checks that its chapters
 * are listed and how rows are styled. A chapter already fetched into the chapter cache gets black
 * text, while a paid chapter the reader has not bought stays grey with its lock icon showing. The
 * second test primes the cache through the repository before the activity starts, so the catalog's
 * first load already sees that state. The backend is started once for the class, and the reader is
 * signed out after each test.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import org.robolectric.RuntimeEnvironment
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookIndexActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() = signOutReader()

    @Test
    fun catalogListsTheBooksChapters() {
        // The host binds the app's own BookDownloadService, as Android does (app.testing.FreshProcessState).
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BookIndexActivity::class.java)
            .putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(BookIndexActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the chapters") {
            root.texts().let { "Chapter 1: The Bright Road" in it && "Chapter 2: The Bright Wind" in it }
        }
    }

    @Test
    fun chaptersInTheChapterCacheAreMarkedAndUnboughtLockedOnesStayOut() {
        signInNewReader("13912340401")
        val repo = ServiceLocator.getBookDetailRepository()
        // Fetching chapter 10101 puts it in the chapter cache. Fetching 10104 fails for this new
        // reader, so that chapter stays out of the cache.
        repo.getChapterDetailNew(101, 10101, false).blockingGet()
        assertTrue(runCatching { repo.getChapterDetailNew(101, 10104, false).blockingGet() }.isFailure)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BookIndexActivity::class.java,
            Intent(app, BookIndexActivity::class.java).putExtra("book_id", 101)).setup().visible().get()
        // Rows are built straight from the adapter rather than taken from the list's children, so
        // a row that is off screen can be checked too.
        val row = { i: Int -> activity.indexAdapter.getView(i, null, activity.mIndexList) }
        waitUntil("the cached chapter marked") {
            // The wait needs at least four rows, because row index 3 is inspected after it, and it
            // ends once the cached first row turns black.
            activity.indexAdapter.count >= 4 && row(0).findViewById<TextView>(R.id.item_index_name).currentTextColor == Color.BLACK
        }
        // The catalog must have bound the download service by the time the rows are marked.
        assertTrue(activity.downloadBinder != null)
        assertEquals(Color.parseColor("#999999"), row(3).findViewById<TextView>(R.id.item_index_name).currentTextColor)
        assertEquals(View.VISIBLE, row(3).findViewById<View>(R.id.item_vip_lock).visibility)
    }
}
