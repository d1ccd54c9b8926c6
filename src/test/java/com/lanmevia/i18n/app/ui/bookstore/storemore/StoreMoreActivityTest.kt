/*
 * Opens the more-books list through a navigator deep link whose last path segment, 3, picks the
 * block. It checks that a book of that block appears once the shared test backend, started once
 * for the class, has answered.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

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
class StoreMoreActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun moreListShowsTheBooksOfTheBlock() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreMoreActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/more/3"))
        // setup runs create, start and resume, and visible attaches the window so the texts of the
        // views can be read.
        val activity = Robolectric.buildActivity(StoreMoreActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the books of the popular block") { "Sword of the Northern Gate" in root.texts() }
    }
}
