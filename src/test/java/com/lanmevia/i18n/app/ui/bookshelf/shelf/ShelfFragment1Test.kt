/*
 * Tests the shelf page of the main activity's shelf tab. A book added from the detail page shows
 * up and is removed by select-all and delete. A signed-in reader's shelf sends the new book to the
 * cloud and also picks up a book already stored there. Managing an empty shelf only shows a hint,
 * and the pager still swipes to the history page afterwards. openShelfTab opens the main activity
 * on that tab and waits until the shelf list exists, and the repository logs out after each test.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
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
class ShelfFragment1Test {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    private fun openShelfTab(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "bookshelf")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the shelf tab") { main.findViewById<View>(R.id.shelf_list) != null }
        return main
    }

    @After
    fun logout() {
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    @Test
    fun bookAddedOnTheDetailPageShowsOnTheShelf() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "102")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().visible().get()
        val add = detail.findViewById<View>(R.id.book_detail_add)
        // Waits for both the title and an enabled add button, the state the detail page reaches
        // after loading, before clicking.
        waitUntil("the book's details") { "City of Glass Towers" in detail.window.decorView.texts() && add.isEnabled }
        add.performClick()

        val main = openShelfTab()
        val shelfList = main.findViewById<View>(R.id.shelf_list)
        waitUntil("the added book on the shelf") { "City of Glass Towers" in shelfList.texts() }

        // manage, select all, delete
        main.findViewById<View>(R.id.bookshelf_manager).performClick()
        main.findViewById<View>(R.id.shelf_edit_select_all).performClick()
        var shelfPage = shelfList.parent as View
        // Climbs parents from the shelf list until one contains the delete button, which is not
        // inside the list.
        while (shelfPage.findViewById<View>(R.id.delete) == null) shelfPage = shelfPage.parent as View
        shelfPage.findViewById<View>(R.id.delete).performClick()
        waitUntil("the book gone from the shelf") { "City of Glass Towers" !in shelfList.texts() }
    }

    @Test
    fun signedInShelfReachesTheCloudAndComesBackOnLogin() {
        signInNewReader("13900000016", "Shelf Reader")
        // ServiceLocator.userId is the signed-in reader's backend id, used both to seed the cloud
        // shelf and to read it back.
        val cloudId = ServiceLocator.userId
        // Book 105 is placed only on the backend shelf. The local list must still show it, next to
        // book 104 added on the detail page.
        TestBackend.server.putOnShelf(cloudId, 105)
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "104")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().visible().get()
        waitUntil("the book's details") { "Letters in Spring Rain" in detail.window.decorView.texts() }
        detail.findViewById<View>(R.id.book_detail_add).performClick()

        val main = openShelfTab()
        val shelfList = main.findViewById<View>(R.id.shelf_list)
        waitUntil("both books on the shelf and in the cloud") {
            // One condition covers both directions: book 104 reaching the backend shelf, and both
            // titles appearing in the local list.
            TestBackend.server.shelfIds(cloudId).contains(104) && shelfList.texts().containsAll(listOf("Letters in Spring Rain", "The Clockmaker's Riddle"))
        }
    }

    @Test
    fun managingAnEmptyShelfOnlyShowsAHint() {
        val main = openShelfTab()
        main.findViewById<View>(R.id.bookshelf_manager).performClick()
        // With no books the manager click does not enter edit mode: the hint toast is its only
        // effect, and the top edit group stays gone.
        assertEquals(main.getString(R.string.book_shelf_empty_manager_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.findViewById<View>(R.id.shelf_edit_group_top).visibility)
    }

    @Test
    fun theHistoryPageStillSwipesInAfterManagingAnEmptyShelf() {
        val main = openShelfTab()
        main.findViewById<View>(R.id.bookshelf_manager).performClick()
        val pager = main.findViewById<ViewPager>(R.id.bookshelf_shelf_viewpager)
        // Screen position of the pager, whose vertical middle gives the swipe's y.
        val at = IntArray(2).also { pager.getLocationOnScreen(it) }
        val y = at[1] + pager.height / 2f
        val t = SystemClock.uptimeMillis()
        // a finger swipe from right to left across the pager
        (0..8).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 8 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Nine events 10 ms apart move x from 90% down to 10% of the pager width, DOWN at i=0
            // and UP at i=8. They go through the decor view so the pager receives them as it would
            // a real touch.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, at[0] + pager.width * (0.9f - i * 0.1f), y, 0))
        }
        // currentItem 1 shows that the drag still reached the history page after the empty-shelf
        // manage click.
        waitUntil("the history page") { pager.currentItem == 1 }
    }
}
