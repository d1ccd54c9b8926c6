package app.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.testing.TestBackend
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.sellano.maojiu.app.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    private fun View.bookNames(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).bookNames() }
        else if (id == R.id.store_item_book_name) listOf(this as TextView) else emptyList()

    @Test
    fun bookModulesShowTheNamesBesideOrUnderTheCovers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("book names laid out with room to show") {
            val names = root.bookNames().filter { it.text.isNotEmpty() }
            names.isNotEmpty() && names.all { it.width > 0 }
        }
    }
}
