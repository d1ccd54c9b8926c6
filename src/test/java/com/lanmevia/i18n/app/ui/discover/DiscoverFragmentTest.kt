/*
 * Opens the main screen through the home/discover deep link and checks the discover tab three
 * ways: the section's ranking names, its genre grid, and the books shown after a ranking row is
 * tapped. Every test builds a fresh MainActivity from the same intent. Content arrives from the
 * backend after setup, so each test polls view texts. The last test taps the side RecyclerView
 * with raw touch events, which needs its rows laid out first.
 */
package com.lanmevia.i18n.app.ui.discover

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun discoverLinkOpensTheTabWithTheSectionsRankings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), com.lanmevia.i18n.app.ui.MainActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/home/discover"))
        val activity = Robolectric.buildActivity(com.lanmevia.i18n.app.ui.MainActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Passes only once both ranking names appear somewhere under the window.
        waitUntil("the section's ranking names beside the genre entry") { "Hot" in root.texts() && "New" in root.texts() }
    }

    @Test
    fun discoverTabShowsTheGenreGridOfItsSection() {
        val intent = Intent(RuntimeEnvironment.getApplication(), com.lanmevia.i18n.app.ui.MainActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/home/discover"))
        val activity = Robolectric.buildActivity(com.lanmevia.i18n.app.ui.MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the genres of the section in the grid") {
            // The genre view may not exist yet; a null view counts as an empty text list, so the
            // wait keeps polling instead of failing.
            activity.findViewById<android.view.View>(com.sellano.maojiu.app.R.id.genre_view)?.texts().orEmpty().contains("Romance")
        }
    }

    @Test
    fun tappingARankingInTheSideListShowsItsBooks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), com.lanmevia.i18n.app.ui.MainActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/home/discover"))
        val activity = Robolectric.buildActivity(com.lanmevia.i18n.app.ui.MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the ranking names") { "Hot" in activity.window.decorView.texts() }
        val side = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sellano.maojiu.app.R.id.discover_select_list)
        // Uses the second laid-out row. The earlier wait on the ranking names makes sure rows
        // exist before getChildAt is called.
        val row = side.getChildAt(1)
        val t = android.os.SystemClock.uptimeMillis()
        // Aims at the row's centre in the list's own coordinates, because left and top are
        // relative to the parent; a 100-pixel row at top 100 gives y = 150.
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        // A down followed by an up at the same point, 50 ms apart, makes a tap for the list's
        // touch handling.
        side.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        side.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Looks only inside the discover_select_frag container, so the match must come from the
        // books that container shows.
        waitUntil("the ranking's books") {
            "Letters in Spring Rain" in activity.findViewById<android.view.View>(com.sellano.maojiu.app.R.id.discover_select_frag).texts()
        }
    }
}
