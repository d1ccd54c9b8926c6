/*
 * Opens the new-books screen for section 1 through its deep link and waits until a book from that
 * week's list appears.
 */
package com.lanmevia.i18n.app.ui.newbook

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
class NewBookActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun newBooksShowTheWeeksNewBooks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewBookActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/new_book?section=1"))
        val activity = Robolectric.buildActivity(NewBookActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Polls because the list arrives from the backend after setup.
        waitUntil("the new books") { "Sword of the Northern Gate" in root.texts() }
    }
}
