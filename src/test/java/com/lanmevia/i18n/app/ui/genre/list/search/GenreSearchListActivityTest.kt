/*
 * Opens the finished-books list for section 1 and checks that it filters by status. A finished
 * book must show, and an unfinished book from the same section must not.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.content.Intent
import android.net.Uri
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GenreSearchListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun finishedListShowsOnlyFinishedBooksOfTheSection() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenreSearchListActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/genre/search/done?section=1"))
        val activity = Robolectric.buildActivity(GenreSearchListActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the finished book") { "Orbit of Quiet Stars" in root.texts() }
        // Checked only after the wait, once the list has loaded; an absence checked before loading
        // would prove nothing.
        assertFalse("The Lantern Road" in root.texts())
    }
}
