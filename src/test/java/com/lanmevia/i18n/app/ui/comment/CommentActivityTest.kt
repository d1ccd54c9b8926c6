/*
 * Opens the comment screen with the extras the book detail page passes, and checks that a book's
 * comments load and that a signed-in reader's tap on a like raises its count by one. The screen's
 * pager keeps the neighbouring tab laid out beside the visible one. For that reason onScreen
 * searches the view tree for the first shown view with the id whose left edge lies within the
 * window. The reader is signed out after each test.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.testing.TestBackend
import app.testing.tapOn
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {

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

    /** Opens the comment screen the way the book detail page does. */
    private fun open(bookId: Int): CommentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java)
            .putExtra("book_id", bookId)
            .putExtra("book_name", "")
            .putExtra("book_cover", "")
            .putExtra("book_catalog", "")
            .putExtra("select_position", 0)
        return Robolectric.buildActivity(CommentActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun listsTheBooksComments() {
        val root = open(101).window.decorView
        waitUntil("the book's most liked comment") { "The lantern idea is lovely." in root.texts() }
    }

    @Test
    fun likingACommentCountsTheVote() {
        signInNewReader("13900000312", "Liking Reader")
        val root = open(103).window.decorView
        // Waits until the like view can be found on screen as well as the comment text, because
        // both are used right after.
        waitUntil("the comment") { "Quiet and strange, in a good way." in root.texts() && onScreen(root, R.id.comment_item_like) != null }
        val like = onScreen(root, R.id.comment_item_like) as TextView
        // The like label holds only the count, so it parses as an integer: a label of 7 must read
        // 8 after the tap.
        val votes = like.text.toString().toInt()
        tapOn(like)
        waitUntil("the counted vote") { like.text.toString() == "${votes + 1}" }
    }

    /** The first view with this id that lies on the screen (the pager keeps the other tab beside it). */
    private fun onScreen(view: View, id: Int): View? {
        // isShown alone is not enough, since the views of the tab beside are shown too, only laid
        // out to the side. The x position is therefore checked against the root width.
        if (view.id == id && view.isShown) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            if (at[0] >= 0 && at[0] < view.rootView.width) return view
        }
        if (view !is ViewGroup) return null
        // Searches children depth-first in order and returns the first match, or null when no
        // child has one.
        return (0 until view.childCount).firstNotNullOfOrNull { onScreen(view.getChildAt(it), id) }
    }
}
