/*
 * Opens the activity centre through its deep link, waits for its events, then checks that paging
 * ends cleanly. After the first event shows, the test reads the list's ElsaRenAdapter directly and
 * polls until no load-more row is left.
 */
package com.lanmevia.i18n.app.ui.elsaren

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.sellano.maojiu.app.R
import org.robolectric.RuntimeEnvironment
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElsaRenActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun activityCentreListsTheEvents() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ElsaRenActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/elsaren"))
        val activity = Robolectric.buildActivity(ElsaRenActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the events") { "Spring reading week" in root.texts() }
        // the list asks for the page after the last one; its end takes the load-more row away
        val adapter = activity.findViewById<RecyclerView>(R.id.act_center_list_view).adapter as ElsaRenAdapter
        // While the load-more row is present, itemCount is larger than data.size. Equality marks
        // that the last page has been reached.
        waitUntil("the end of the list") { adapter.itemCount == adapter.data.size }
        // Comparing with distinct() fails if any later page repeated an event that was already
        // listed.
        assertEquals(adapter.data.distinct(), adapter.data)
    }
}
