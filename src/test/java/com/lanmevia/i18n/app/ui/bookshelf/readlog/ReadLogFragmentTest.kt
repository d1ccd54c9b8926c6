/*
 * Tests the reading-history page, which is the second page of the shelf tab's pager in the main
 * activity. openHistoryOf creates a backend user with two books in cloud history, signs the app in
 * with that account and broadcasts the login. It then opens the main activity on the shelf tab and
 * moves the pager to the history page until both titles show. The tests check the empty state, the
 * order of rows, a long press that opens a book sheet leading to the detail page, and select-all
 * deletion. Button clicks are rearmed before each test, and the repository logs out after each
 * one.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.clickText
import app.testing.rearmButterKnifeClicks
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadLogFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun rearm() = rearmButterKnifeClicks()

    @After
    fun logout() {
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    /** A reader whose cloud history holds 106, then 103, signs in; the shelf tab's history page opens. */
    private fun openHistoryOf(mobile: String): MainActivity {
        val user = TestBackend.server.createUser(mobile, "secret1", "Log Reader")
        // The created user's token maps to the backend user id that the history calls take.
        val uid = TestBackend.server.userIdOf(user["token"] as String)
        TestBackend.server.putInHistory(uid, 106)
        // Sleeps just over a second between the two entries so they are recorded more than a
        // second apart, which gives the history a definite order to check.
        Thread.sleep(1100)
        TestBackend.server.putInHistory(uid, 103)
        // The app signs in with the same mobile and password the user was created with. The login
        // broadcast is then sent the way the login screen sends it.
        ServiceLocator.getBookRepository().bindPhone(mobile, "secret1").blockingGet()
        app.util.UserLoginBroadcast.sendLoginBroadcast(RuntimeEnvironment.getApplication())

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "bookshelf")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the shelf tab") { main.findViewById<View>(R.id.bookshelf_shelf_viewpager) != null }
        // Index 1 is the history page of the shelf tab's pager.
        main.findViewById<ViewPager>(R.id.bookshelf_shelf_viewpager).currentItem = 1
        waitUntil("both books read") { main.findViewById<View>(R.id.readlog_list)?.texts().orEmpty().containsAll(listOf("Orbit of Quiet Stars", "Sword of the Northern Gate")) }
        return main
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyViewNotLoading() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "bookshelf")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the shelf tab") { main.findViewById<View>(R.id.bookshelf_shelf_viewpager) != null }
        main.findViewById<ViewPager>(R.id.bookshelf_shelf_viewpager).currentItem = 1
        // The lambda finds the status view again on each call, so every poll reads fresh text.
        val status = { main.findViewById<View>(R.id.readlog_list_status).texts() }
        waitUntil("the empty history") { main.getString(R.string.state_shelf_list_empty) in status() }
        // Checked once the empty text is there, so a loading label left beside it fails the test.
        assertTrue(main.getString(R.string.state_loading) !in status())
    }

    @Test
    fun longPressOnAHistoryRowOpensTheBookInfoSheetLeadingToTheDetail() {
        val main = openHistoryOf("13900000032")
        val list = main.findViewById<RecyclerView>(R.id.readlog_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Orbit of Quiet Stars" in it.texts() }
        val t = SystemClock.uptimeMillis()
        // row.left and row.top are relative to the list, so this is the row's center in the
        // coordinates the list's dispatchTouchEvent expects.
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advances the main looper 800 ms with the finger still down, longer than the platform's
        // default long-press timeout, so the long press fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y, 0))

        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Orbit of Quiet Stars", sheet.findViewById<TextView>(R.id.book_title).text.toString())
        sheet.window!!.decorView.clickText(main.getString(R.string.book_detail))
        // The sheet's detail entry starts the book detail activity, which Robolectric records
        // rather than launches.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component?.className)
    }

    @Test
    fun historyListsTheBooksReadNewestFirstAndDeletesTheChosenOnes() {
        val main = openHistoryOf("13900000031")
        val list = main.findViewById<View>(R.id.readlog_list)
        val texts = list.texts()
        // The collected texts follow view order, so a smaller index means a row nearer the top of
        // the list.
        assertTrue(texts.indexOf("Orbit of Quiet Stars") < texts.indexOf("Sword of the Northern Gate"))

        main.findViewById<View>(R.id.bookshelf_manager).performClick()
        main.findViewById<View>(R.id.shelf_edit_select_all).performClick()
        var page = list.parent as View
        // Climbs parents from the list until one contains the delete button, which sits outside
        // the list itself.
        while (page.findViewById<View>(R.id.delete) == null) page = page.parent as View
        page.findViewById<View>(R.id.delete).performClick()
        waitUntil("the history emptied") { "Orbit of Quiet Stars" !in list.texts() && "Sword of the Northern Gate" !in list.texts() }
    }
}
