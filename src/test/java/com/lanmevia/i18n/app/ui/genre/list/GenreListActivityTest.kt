/*
 * Opens the genre book list through its deep link and waits until two books of that genre are both
 * on screen.
 */
package com.lanmevia.i18n.app.ui.genre.list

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
class GenreListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun genreListShowsTheBooksOfTheGenre() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenreListActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/genre/detail?class_id=1&class_type=1&class_name=Fantasy"))
        val activity = Robolectric.buildActivity(GenreListActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the fantasy books") { "The Lantern Road" in root.texts() && "Sword of the Northern Gate" in root.texts() }
    }
}
