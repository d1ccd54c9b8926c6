package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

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
        waitUntil("the books of the topic") { "Long roads and lanterns" in root.texts() && "The Lantern Road" in root.texts() }
    }
}
