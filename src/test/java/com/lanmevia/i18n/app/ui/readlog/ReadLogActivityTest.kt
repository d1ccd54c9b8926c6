/*
 * Saves a reading position for a book through the detail repository, then opens the read log
 * screen and waits for that book's title. No reader is signed in.
 */
package com.lanmevia.i18n.app.ui.readlog

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadLogActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    /** A book whose reading position the reader saved appears among the recent books. */
    @Test
    fun readBookAppearsInTheReadLog() {
        val repo = ServiceLocator.getBookDetailRepository()
        // Book 102 is fetched with a blocking call before its shelf item is written with chapter
        // id 10201, so the two steps run in this order.
        repo.getBook(102).blockingGet()
        repo.updateShelfItem(102, 10201, "Chapter 1", 10, 1)
        val activity = Robolectric.buildActivity(ReadLogActivity::class.java).setup().visible().get()
        waitUntil("the read book") { "City of Glass Towers" in activity.window.decorView.texts() }
    }
}
