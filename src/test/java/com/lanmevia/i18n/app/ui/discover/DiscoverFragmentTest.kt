package com.lanmevia.i18n.app.ui.discover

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
class DiscoverFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun discoverLinkOpensTheTabWithTheSectionsRankings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), com.lanmevia.i18n.app.ui.MainActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/home/discover"))
        val activity = Robolectric.buildActivity(com.lanmevia.i18n.app.ui.MainActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the section's ranking names beside the genre entry") { "Hot" in root.texts() && "New" in root.texts() }
    }
}
