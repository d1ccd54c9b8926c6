/*
 * Exercises the search screen in three ways: a search link carrying a keyword, a keyword typed and
 * submitted from the keyboard, and a keyword with no matches. open builds the activity with an
 * optional link as intent data. With null, the screen starts with no keyword. The history test
 * opens two instances, so the chips shown by the second come from the search made in the first.
 */
package com.lanmevia.i18n.app.ui.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.testing.TestBackend
import app.testing.clickText
import app.testing.tapOn
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    private fun open(link: String?): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        // With a null link the data is left unset, which gives the plain search screen.
        if (link != null) intent.data = Uri.parse(link)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun searchLinkListsTheMatchingBookAndATapOpensIt() {
        val activity = open("mjapp://navigator/search?keyword=lantern")
        // The list may not exist yet on early polls, so ?. and orEmpty keep the condition false
        // instead of throwing.
        waitUntil("the matching book") { activity.findViewById<View>(R.id.search_result_list)?.texts().orEmpty().contains("The Lantern Road") }
        val list = activity.findViewById<RecyclerView>(R.id.search_result_list)

        // Tapping the first row must start BookDetailActivity for book 101, passed as the string
        // extra book_id.
        tapOn(list.getChildAt(0))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("book_id"))
    }

    @Test
    fun searchedKeywordsStayAsHistoryChipsUntilCleared() {
        val first = open(null)
        val field = first.findViewById<EditText>(R.id.search_view)
        // Focus and text are set before the IME search action fires, as happens when a keyboard
        // submits.
        field.requestFocus()
        field.setText("lantern")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the results") { "The Lantern Road" in first.findViewById<View>(R.id.container).texts() }

        // A second, fresh screen is opened to see what the first search left in history.
        val again = open(null)
        val chips = again.findViewById<View>(R.id.search_history_container)
        waitUntil("the keyword as a history chip") { "lantern" in chips.texts() }
        again.window.decorView.clickText(again.getString(R.string.search_history_clear_short))
        // chips belongs to the second instance; an empty texts list means the clear action removed
        // every chip.
        waitUntil("the chips gone") { chips.texts().isEmpty() }
    }

    @Test
    fun keywordThatFindsNothingShowsRecommendedBooks() {
        // This keyword is expected to match nothing, so the empty hint and a recommended book must
        // show together.
        val activity = open("mjapp://navigator/search?keyword=zzqx")
        val container = activity.findViewById<View>(R.id.container)
        waitUntil("the empty hint with recommended books") {
            container.texts().let { activity.getString(R.string.search_page_empty_hint) in it && "City of Glass Towers" in it }
        }
    }
}
