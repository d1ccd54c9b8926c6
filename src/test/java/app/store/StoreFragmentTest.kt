/*
 * Opens MainActivity on a phone-sized screen against the test backend and checks the store page.
 * Book names must get a width, every block down to the book list must scroll into view, and a hot
 * tag must list its books. Each test waits with waitUntil, driving the main looper until the
 * backend's data is laid out.
 */
package app.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.TestBackend
import app.testing.clickText
import app.testing.texts
import app.testing.waitUntil
import app.testing.withText
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoreFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    /**
     * Depth-first search of the view tree for every view with the book-name id; the cast expects
     * that id to be on a TextView.
     */
    private fun View.bookNames(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).bookNames() }
        else if (id == R.id.store_item_book_name) listOf(this as TextView) else emptyList()

    @Test
    fun bookModulesShowTheNamesBesideOrUnderTheCovers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("book names laid out with room to show") {
            val names = root.bookNames().filter { it.text.isNotEmpty() }
            // A width above zero shows that the name was measured and laid out, not only bound.
            names.isNotEmpty() && names.all { it.width > 0 }
        }
    }

    @Test
    fun everyBlockOfTheFirstPageLaysOutOnThePhoneScreen() {
        // The launcher's screen: the store page's blocks (featured, genres, popular, new, tags) are
        // laid out from one shared holder pool, so two sections' view types must never clash.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the genre block") { "Fantasy" in root.texts() }
        // The recycler that holds the page's blocks.
        val list = root.findViewById<RecyclerView>(R.id.book_store_recommends)
        val seen = mutableSetOf<String>()
        var position = 0
        waitUntil("the blocks down to the book list") {
            // Moves one position further on every poll, so each 100 ms of looper time brings the
            // next block in. Texts are gathered as they pass, since blocks scrolled away get
            // recycled.
            list.scrollToPosition(position++)
            seen += root.texts()
            // Stops once the book-list heading appears among everything gathered so far, or fails
            // after 15 s.
            activity.getString(R.string.store_guess_you_like) in seen
        }
        assertTrue("the top tags block at the end: $seen", "space" in seen)
    }

    @Test
    fun tappingAHotTagListsItsBooksUnderTheTags() {
        // The section's hot keywords (stand-in: lantern first) head the tag block.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the hot tag #lantern") { root.withText("#lantern") != null }
        // Clicks the tag's view or its nearest clickable parent.
        root.clickText("#lantern")
        waitUntil("the book found for lantern under the tags") {
            // The result list, not the tag block, must show the book the backend returns for that
            // keyword.
            root.findViewById<RecyclerView>(R.id.content_recyclerView).texts().contains("The Lantern Road")
        }
    }
}
