package com.lanmevia.i18n.app.ui.bookdetail.index

import org.robolectric.RuntimeEnvironment
import android.content.ComponentName
import android.content.Intent
import com.evbetor.app.service.BookDownloadService
import org.robolectric.Shadows.shadowOf
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookIndexActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun catalogListsTheBooksChapters() {
        // Robolectric hands bound services no binder of its own; the screen gets the real service's.
        val service = Robolectric.setupService(BookDownloadService::class.java)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BookDownloadService::class.java), service.onBind(null))
        val intent = Intent(app, BookIndexActivity::class.java)
            .putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(BookIndexActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the chapters") {
            root.texts().let { "Chapter 1: The Bright Road" in it && "Chapter 2: The Bright Wind" in it }
        }
    }
}
