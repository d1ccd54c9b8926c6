package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    private fun open(bookId: Int): BookDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java)
            .putExtra("book_id", bookId.toString())
        return Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun showsTheBookAndReadOpensTheReader() {
        val activity = open(101)
        val root = activity.window.decorView
        waitUntil("the book's title and author") {
            root.texts().let { "The Lantern Road" in it && "Mira Vale" in it }
        }
        activity.findViewById<View>(R.id.book_detail_read).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("book_id"))
    }
}
