/*
 * Opens a book topic through a navigator deep link ending in its id. It checks that the topic's
 * text and its books load from the shared test backend, and that the header's book count appears
 * in its formatted line.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.sellano.maojiu.app.R
import org.robolectric.RuntimeEnvironment
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun topicShowsItsBooks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/topic/1"))
        val activity = Robolectric.buildActivity(TopicListActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Both the topic's text and one of its books must be present, so the header and the list
        // have both loaded before the count is read.
        waitUntil("the books of the topic") { "Long roads and lanterns" in root.texts() && "The Lantern Road" in root.texts() }
        // the header's book count (three books in the stand-in's topic 1) is formatted into its line
        val bookNum = activity.findViewById<TextView>(R.id.book_topic_header_item_book_num).text.toString()
        // The whole line is passed as the message so a failure shows it. Only the digit is looked
        // for, so a change to the surrounding wording still passes.
        assertTrue(bookNum, "3" in bookNum)
    }
}
