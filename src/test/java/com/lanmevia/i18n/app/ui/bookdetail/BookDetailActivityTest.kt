/*
 * Opens the book detail screen with a book id extra against the shared test backend and checks
 * three flows. First, the book loads and its read button starts the reader for the same id.
 * Second, adding the book to the shelf disables the button and reaches the repository's shelf
 * groups. Third, a comment that is too short is refused with a hint before a longer one posts. The
 * screen loads through background work, so each check polls with waitUntil instead of asserting
 * right after setup. A signed-in reader is signed out after every test.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.clickText
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import group.deny.app.reader.ReaderActivity
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookDetailActivityTest {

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
     * The id goes in as a string extra. setup runs the lifecycle through resume, and visible
     * attaches the window so views can be found and clicked.
     */
    private fun open(bookId: Int): BookDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java)
            .putExtra("book_id", bookId.toString())
        return Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun showsTheBookAndReadOpensTheReader() {
        val activity = open(101)
        val root = activity.window.decorView
        waitUntil("the book's title and author") {
            root.texts().let { "The Lantern Road" in it && "Mira Vale" in it }
        }
        activity.findViewById<View>(R.id.book_detail_read).performClick()
        // Robolectric records started activities instead of launching them, and this reads back
        // the one the read button started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("book_id"))
    }

    @Test
    fun addToShelfPutsTheBookOnTheShelf() {
        val activity = open(102)
        waitUntil("the book") { "City of Glass Towers" in activity.window.decorView.texts() }
        val add = activity.findViewById<TextView>(R.id.book_detail_add)
        add.performClick()
        // The label and disabled state change on the click itself, before the shelf write has
        // finished, which is why the shelf is polled afterwards.
        assertEquals(activity.getString(R.string.detail_already_detail), add.text.toString())
        assertFalse(add.isEnabled)
        waitUntil("the book on the shelf") {
            // blockingFirst takes the first emission of the shelf-group stream. The check passes
            // once any group holds book 102.
            ServiceLocator.getBookDetailRepository().getShelfGroups().blockingFirst().any { it.book.id == 102 }
        }
    }

    @Test
    fun writesACommentAfterATooShortOne() {
        signInNewReader("13900000311", "Commenting Reader")
        val activity = open(101)
        activity.findViewById<View>(R.id.write_comment).performClick()
        waitUntil("the comment editor") { (ShadowDialog.getLatestDialog() as? CommentDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.comment_edit_input)
        // Four characters, short enough to get the too-short hint from the editor.
        input.setText("Nice")
        dialog.window!!.decorView.clickText(activity.getString(R.string.publish_comment))
        waitUntil("the too-short hint") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.message_comment_input) }
        // the button reopens on a computation thread 400 µs after the first tap (throttleFirst); the next
        // tap waits until each computation thread has run what was due by now
        val due = List(2 * Runtime.getRuntime().availableProcessors()) { Schedulers.computation().scheduleDirect({}, 1, TimeUnit.MILLISECONDS) }
        // Twice the processor count covers every worker of the computation pool, which by default
        // has one worker per processor. Each empty task counts as disposed once it has run, so all
        // of them disposed means every worker has got past the throttle window.
        waitUntil("the button open again") { due.all { it.isDisposed } }
        input.setText("A gentle story about the road.")
        dialog.window!!.decorView.clickText(activity.getString(R.string.publish_comment))
        // The dialog closing marks that the post was accepted, and only then is the success toast
        // compared.
        waitUntil("the comment posted") { !dialog.isShowing }
        assertEquals(activity.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast())
    }
}
