/*
 * Drives ReaderActivity over books 101 to 103 on TestBackend's server: paging by taps, the
 * subscribe gate on locked chapters, buying with coins or going to top-up, the chapter drawer,
 * saved progress, the add-to-shelf question, paragraph comments and the reading options. Each test
 * builds the reader from intentFor and waits until BookPageView's current chapter has the wanted
 * title or is laid out before it acts. Page turns are advanced by calling computeScroll inside the
 * wait's condition. Tests that buy, comment or shelve sign in a reader with their own phone
 * number, and every test signs out afterwards.
 */
package group.deny.app.reader

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.clickText
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import app.theme.ThemeLoader
import com.evbetor.app.common.config.FlipAnimation
import com.lanmevia.i18n.app.ui.reader.dialog.Subscribe1Dialog
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import com.sellano.maojiu.app.R
import group.deny.app.page.BookPageView
import group.deny.reader.config.OptionLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import reader.core.view.page.anim.VerticalRender

@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() {
        signOutReader()
    }

    /**
     * Builds, starts and shows the reader for the given ids; a chapter id of 0 asks for no
     * chapter, which the header-page and restore tests rely on.
     */
    private fun open(bookId: Int, chapterId: Int): ReaderActivity =
        Robolectric.buildActivity(ReaderActivity::class.java, intentFor(bookId, chapterId)).setup().visible().get()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensTheFirstChapterAndPagesForward() {
        val activity = open(101, 0)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") {
            pageView.currentChapter?.let { it.getChapterTitle() == "Chapter 1: The Bright Road" && it.isLayoutDone() } == true
        }
        // a first reader taps the guide away; then the window shows the page as the page view draws it
        activity.findViewById<View>(R.id.reader_guider_layout).performClick()
        // Runs the work the guide's click posted to the main looper before anything is drawn
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        // NATIVE graphics mode makes the Canvas really paint pixels, which the pixel checks here
        // need; the page view is drawn alone into a bitmap of its own size.
        val page = Bitmap.createBitmap(pageView.width, pageView.height, Bitmap.Config.ARGB_8888).also { pageView.draw(Canvas(it)) }
        // A blank page is a single colour, so more than one distinct pixel value means text or
        // other marks were painted.
        assertTrue("the page holds text", IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }.distinct().size > 1)
        val decor = activity.window.decorView
        val window = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val at = IntArray(2).also { pageView.getLocationInWindow(it) }
        // The whole window is drawn and the page view's rectangle is cut out at its window
        // position; sameAs requires it to equal the page drawn alone, so nothing, such as the
        // guide, still covers the page.
        assertTrue(Bitmap.createBitmap(window, at[0], at[1], pageView.width, pageView.height).sameAs(page))
        val chapter = pageView.currentChapter
        // The index is read again later from this same chapter object, so the turn is seen on it
        // rather than on a newly loaded chapter.
        val first = chapter.getPageIndex()
        // A tap at 90% of the width asks for the next page; the back test taps at 10% for the page
        // before.
        tap(pageView, 0.9f)
        // Each frame's computeScroll runs the turn animation and commits the page at its end.
        waitUntil("the next page") { pageView.computeScroll(); chapter.getPageIndex() > first }
    }

    @Test
    fun lockedChapterOffersTheSubscribeGate() {
        signInNewReader("13900000301", "Locked Reader")
        // The balance is taken before opening, so the check at the end proves that just showing
        // the gate spends no coins.
        val coins = TestBackend.server.coins(ServiceLocator.userId)
        val pageView = open(101, 10104).findViewById<BookPageView>(R.id.reader_page_view)
        val gate = subscribeGate()
        assertEquals(10104, gate.subscribeInfo.id)
        // With the locked chapter unbought, nothing is laid out and the page view has no current
        // chapter.
        assertNull(pageView.currentChapter)
        assertEquals(coins, TestBackend.server.coins(ServiceLocator.userId))
    }

    @Test
    fun buysTheLockedChapterWithCoins() {
        val user = signInNewReader("13900000302", "Buying Reader")
        val coins = TestBackend.server.coins(user)
        // grantCoins also runs the app's user-info sync, so the gate's surplusCoins can show the
        // 10 added coins.
        grantCoins(user, 10)
        val pageView = open(101, 10104).findViewById<BookPageView>(R.id.reader_page_view)
        val gate = subscribeGate()
        // The buy button is clicked only once the gate holds the granted balance and at least one
        // purchase choice.
        waitUntil("the balance and the choices in the gate") { gate.surplusCoins >= 10 && gate.adapter.data.isNotEmpty() }
        // the gate's lines show the chapter's price and the reader's coins
        val price = gate.findViewById<TextView>(R.id.batch_subscribe_price).text.toString()
        val balance = gate.findViewById<TextView>(R.id.subscribe_display_surplus).text.toString()
        // Substring checks leave out the labels around the numbers; the balance shown must be the
        // starting coins plus the 10 granted.
        assertTrue(price, "${gate.subscribeInfo.originPrice}" in price)
        assertTrue(balance, "${coins + 10}" in balance)
        gate.mButton.performClick()
        waitUntil("the bought chapter") {
            pageView.currentChapter?.let { it.getChapterTitle() == "Chapter 4: The Hidden Bridge" && it.isLayoutDone() } == true
        }
        // The server balance being back at its value before the grant means the purchase took
        // exactly the 10 coins granted.
        assertEquals(coins, TestBackend.server.coins(user))
    }

    @Test
    fun tooFewCoinsOpenTheTopUpPage() {
        signInNewReader("13900000303", "Short Reader")
        // No coins are granted here, so the new reader's own balance is what the gate's button
        // must find too low.
        val activity = open(101, 10105)
        val gate = subscribeGate()
        waitUntil("the balance and the choices in the gate") { gate.surplusCoins >= 0 && gate.adapter.data.isNotEmpty() }
        gate.mButton.performClick()
        // Instead of buying, the click must start the app's navigation intent whose path is /pay,
        // the top-up page.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", started.action)
        assertEquals("/pay", started.data?.path)
    }

    @Test
    fun aBatchLargerThanTheChaptersLeftIsRefused() {
        signInNewReader("13900000306", "Batch Reader")
        val activity = open(101, 10104)
        val gate = subscribeGate()
        // The wait needs the list loaded and row 1 bound to a view holder, since tapItem reads
        // that row's laid-out position.
        waitUntil("the batch sizes and the chapters left") { gate.isListLoaded && gate.mCountList.findViewHolderForAdapterPosition(1) != null }
        // the second entry is the smallest batch the server offers, 5 chapters; 3 are left
        tapItem(gate.mCountList, 1)
        // The refusal is seen only through the latest toast's text.
        assertEquals(activity.getString(R.string.message_text_batch_subscribe_Insufficient_quantity), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagesBackToThePreviousPage() {
        val pageView = open(101, 10101).findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        val chapter = pageView.currentChapter
        val first = chapter.getPageIndex()
        tap(pageView, 0.9f)
        waitUntil("the next page") { pageView.computeScroll(); chapter.getPageIndex() > first }
        // A tap at 10% of the width turns back; the wait needs the index to return exactly to the
        // first page, not merely to fall.
        tap(pageView, 0.1f)
        waitUntil("the page before") { pageView.computeScroll(); chapter.getPageIndex() == first }
    }

    @Test
    fun chapterDrawerOpensTheChosenChapter() {
        val activity = open(101, 10101)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        activity.findViewById<View>(R.id.reader_controller_index).performClick()
        val index = activity.findViewById<ListView>(R.id.reader_index)
        // Book 101 has six chapters; waiting for all six keeps the click from landing on a
        // half-filled catalog.
        waitUntil("the catalog in the drawer") { index.adapter.count == 6 }
        // performItemClick with no row view and position 2 picks the third chapter, as a tap on
        // that row would.
        index.performItemClick(null, 2, 0)
        waitUntil("the third chapter") {
            pageView.currentChapter?.let { it.getChapterTitle() == "Chapter 3: The Old Gate" && it.isLayoutDone() } == true
        }
    }

    @Test
    fun reopeningTheBookRestoresTheLastChapter() {
        // Kept as a controller, not through open(), so this first reader can be paused, stopped
        // and destroyed as when a reader leaves.
        val first = Robolectric.buildActivity(ReaderActivity::class.java, intentFor(102, 10202)).setup().visible()
        val pageView = first.get().findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the second chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        // The progress is checked after the reader is torn down, through the same repository the
        // app reads the shelf group from.
        first.pause().stop().destroy()
        waitUntil("the progress saved") {
            ServiceLocator.getBookDetailRepository().getShelfGroup(102).blockingGet().extension.chapterId == 10202
        }
        // Chapter id 0 asks for no chapter, so the reader must take chapter 10202 from the saved
        // progress.
        val reopened = open(102, 0).findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the restored chapter") {
            reopened.currentChapter?.let { it.getChapterTitle() == "Chapter 2: The Hidden Door" && it.isLayoutDone() } == true
        }
    }

    @Test
    fun leavingOffersToAddTheBookToTheShelf() {
        val user = signInNewReader("13900000304", "Leaving Reader")
        val activity = open(103, 10301)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        // Backing out of a book that this new reader has not shelved must raise the question
        // instead of simply finishing.
        activity.onBackPressed()
        waitUntil("the add-to-shelf question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming both closes the reader and adds the book; the next wait checks book 103 in
        // the server's shelf list for this user, not only locally.
        waitUntil("the reader closed") { activity.isFinishing }
        waitUntil("the book on the cloud shelf") { 103 in TestBackend.server.shelfIds(user) }
    }

    @Test
    fun pastTheLastChapterTheEndPageOpens() {
        val user = signInNewReader("13900000305", "Ending Reader")
        // Coins are granted so the gate's buy for the last chapter, 10106, goes through instead of
        // sending the reader to top-up.
        grantCoins(user, 20)
        val activity = open(101, 10106)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        val gate = subscribeGate()
        waitUntil("the balance and the choices in the gate") { gate.surplusCoins >= 20 && gate.adapter.data.isNotEmpty() }
        gate.mButton.performClick()
        waitUntil("the last chapter") { pageView.currentChapter?.getChapterTitle() == "Chapter 6: The Distant Gate" }
        // The controller's next button on the last chapter must open EndPageActivity for the same
        // book rather than load another chapter.
        activity.findViewById<View>(R.id.reader_controller_next).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EndPageActivity::class.java.name, started.component?.className)
        // The book id comes back as an int extra, while intentFor gives the reader its ids as
        // strings.
        assertEquals(101, started.getIntExtra("book_id", 0))
    }

    @Test
    fun paragraphCommentsListAndTakeANewOne() {
        signInNewReader("13900000307", "Paragraph Reader")
        val activity = open(101, 10101)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        // what the page does when the comment mark after the first paragraph is tapped
        pageView.readerEventListener.onLinkClick(10101, 1, null)
        // The fragment is looked up anew on each call, so each check reaches the dialog attached
        // at that moment, or null before it is.
        val comments = { activity.supportFragmentManager.findFragmentByTag("ParagraphCommentDialogFragment")?.view }
        waitUntil("the paragraph's comments") { comments()?.texts()?.contains("This paragraph sets the mood.") == true }
        comments()!!.findViewById<EditText>(R.id.comment_edit_input).setText("A calm opening line.")
        comments()!!.clickText(activity.getString(R.string.paragraph_comment_send))
        // Success is seen only through the toast's text, compared with the app's own string.
        waitUntil("the comment taken") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.paragraph_comment_success) }
    }

    @Test
    fun openedWithoutAChapterIdTheFirstChapterShowsItsCommentMark() {
        signInNewReader("13900000308", "Marks Reader")
        val pageView = open(101, 0).findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        val chapter = pageView.currentChapter
        // the book's header page comes first; the text starts on the next page
        tap(pageView, 0.9f)
        waitUntil("the first text page") { pageView.computeScroll(); chapter.getPageIndex() > 0 }
        // the stand-in holds a comment on chapter 10101's first paragraph: its mark is drawn there and takes a tap
        // (the page is drawn again, as it is when counts come: counts that came during the turn were drawn on the page before)
        waitUntil("the mark after the first paragraph") {
            pageView.refreshCurrentChapter()
            (0 until pageView.height step 4).any { y -> (0 until pageView.width step 4).any { x -> chapter.selectBookmarkAt(x.toFloat(), y.toFloat()) } }
        }
        // The 4-pixel grid scan stops at the first point selectBookmarkAt accepts; the selection
        // must then be key 1, the first paragraph's mark.
        assertEquals(1, chapter.getSelectedBookmarkKey())
    }

    @Test
    fun largerFontLaysThePagesOutAgainAndIsSaved() {
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intentFor(101, 10101)).setup().visible()
        val activity = reader.get()
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        waitUntil("the first chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        // The size before the change; the font panel's larger button must raise it.
        val size = pageView.pageConfig.optionConfig.primaryFontSize
        activity.findViewById<View>(R.id.reader_controller_font).performClick()
        activity.findViewById<View>(R.id.format_menu_font_larger).performClick()
        val bigger = pageView.pageConfig.optionConfig.primaryFontSize
        assertTrue(bigger > size)
        // the pages are laid out again at once, with the text painted at the larger size
        assertTrue(pageView.currentChapter.isLayoutDone())
        // The paint's size must equal the new primary size exactly, with no tolerance, so the
        // layout already uses it.
        assertEquals(bigger.toFloat(), pageView.pageConfig.context.textPaint.textSize, 0f)
        reader.pause()
        // The saved size is read back through OptionLoader with ThemeLoader after the pause, not
        // from the live config.
        assertEquals(bigger, OptionLoader.loadConfig(activity, ThemeLoader).primaryFontSize)
    }

    @Test
    fun nightModeAndThemeChoiceRepaintThePageAndAreSaved() {
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intentFor(101, 10101)).setup().visible()
        val activity = reader.get()
        val config = activity.findViewById<BookPageView>(R.id.reader_page_view).pageConfig.optionConfig
        // The brightness control switches night mode on the live option config held by the page
        // view.
        activity.findViewById<View>(R.id.reader_controller_brightness).performClick()
        assertTrue(config.isNightTheme)
        // Choosing theme 2 sets themeId to theme.2 on that same config object, which the pause
        // then saves.
        activity.findViewById<View>(R.id.format_menu_theme_2).performClick()
        assertEquals("theme.2", config.themeId)
        reader.pause()
        assertEquals("theme.2", OptionLoader.loadConfig(activity, ThemeLoader).themeId)
    }

    @Test
    fun verticalFlipTurnsThePagesUpwardsAndIsSaved() {
        val activity = open(101, 10101)
        val pageView = activity.findViewById<BookPageView>(R.id.reader_page_view)
        // No layout wait is needed: switching the flip mode swaps the page view's animatorRender
        // for a VerticalRender at once.
        activity.findViewById<View>(R.id.format_menu_flip_vertical).performClick()
        assertTrue(pageView.animatorRender is VerticalRender)
        // The choice is read from AppPrefs without pausing the activity first, unlike the font and
        // theme checks.
        assertEquals(FlipAnimation.TRANSLATION_VERTICAL, AppPrefs.flipAnimation)
    }

    /** Grants coins on the stand-in; the app picks up the balance as its user-info sync does. */
    private fun grantCoins(user: Int, coins: Int) {
        TestBackend.server.grantCoins(user, coins)
        // blockingGet on the repository's getDownloadStatus waits for its result, so the new
        // balance is in the app before the caller opens the reader.
        ServiceLocator.getUserRepository().getDownloadStatus().blockingGet()
    }

    /** Waits for the reader's subscribe dialog on a locked chapter. */
    private fun subscribeGate(): Subscribe1Dialog {
        // as? lets the wait pass over other or absent dialogs; the gate must also be showing, not
        // merely created.
        waitUntil("the subscribe gate") { (ShadowDialog.getLatestDialog() as? Subscribe1Dialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as Subscribe1Dialog
    }

    /**
     * Both ids are put as String extras under book_id and chapter_id; a chapter id of 0 means no
     * chapter was asked for.
     */
    private fun intentFor(bookId: Int, chapterId: Int) =
        Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
            .putExtra("book_id", "$bookId")
            .putExtra("chapter_id", "$chapterId")

    /** A tap at this fraction of the page's width, halfway down, where a reader taps to turn. */
    private fun tap(view: View, across: Float) {
        // For a view 1080 wide, across 0.9 gives x = 972 and across 0.1 gives x = 108; y is always
        // the vertical middle.
        val x = view.width * across
        val y = view.height * 0.5f
        val t = SystemClock.uptimeMillis()
        // Down and up share the same down time and come 50 ms apart at one point, so the gesture
        // is a short press with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger tap on the middle of a list row, as the list receives it. */
    private fun tapItem(list: RecyclerView, position: Int) {
        // The row must already be bound; !! fails the test if that position is unbound or off
        // screen.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Row left and top are in the list's coordinates, so this is the row's centre there; a row
        // at top 120 and 80 high is tapped at y = 160.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // The events go to the list, not the row, so the list's own touch handling decides which
        // item was tapped.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
