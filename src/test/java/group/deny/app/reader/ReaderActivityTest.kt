package group.deny.app.reader

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import group.deny.app.page.BookPageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    private fun open(bookId: Int, chapterId: Int): ReaderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
            .putExtra("book_id", "$bookId")
            .putExtra("chapter_id", "$chapterId")
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun opensTheFirstChapterAndPagesForward() {
        val pageView = open(101, 0).findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") {
            pageView.currentChapter?.let { it.getChapterTitle() == "Chapter 1: The Bright Road" && it.isLayoutDone() } == true
        }
        val chapter = pageView.currentChapter
        val first = chapter.getPageIndex()
        tapRightSide(pageView)
        // Each frame's computeScroll runs the turn animation and commits the page at its end.
        waitUntil("the next page") { pageView.computeScroll(); chapter.getPageIndex() > first }
    }

    /** A tap in the right quarter of the page, where a reader taps to turn forward. */
    private fun tapRightSide(view: View) {
        val x = view.width * 0.9f
        val y = view.height * 0.5f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun lockedChapterStaysLockedWithoutCoins() {
        signInNewReader("13900000301", "Locked Reader")
        val coins = TestBackend.server.coins(ServiceLocator.userId)
        val pageView = open(101, 10104).findViewById<BookPageView>(R.id.reader_page_view)
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertNull(pageView.currentChapter)
        assertEquals(coins, TestBackend.server.coins(ServiceLocator.userId))
    }
}
