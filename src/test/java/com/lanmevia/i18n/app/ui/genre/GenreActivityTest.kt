/*
 * Opens the genre screen through its deep link with section=1 and waits until a genre of that
 * section appears among the window's texts.
 */
package com.lanmevia.i18n.app.ui.genre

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
class GenreActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun genreScreenShowsTheGenresOfTheSection() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenreActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/genre?section=1"))
        val activity = Robolectric.buildActivity(GenreActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Polls because the genres arrive from the backend after setup.
        waitUntil("the genres of section 1") { "Fantasy" in root.texts() }
    }
}
