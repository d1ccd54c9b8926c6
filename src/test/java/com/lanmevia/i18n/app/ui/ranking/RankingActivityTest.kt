/*
 * Opens the ranking screen with its mjapp ranking link as the intent data, then waits until a rank
 * name and one of its books are both drawn. No reader is signed in.
 */
package com.lanmevia.i18n.app.ui.ranking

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
class RankingActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun rankingShowsTheRankNamesAndTheirBooks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RankingActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/ranking"))
        val activity = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Both texts must be present in the same poll; a screen showing only the rank name, or
        // only the book, keeps the wait going.
        waitUntil("the hot ranking") { "Hot" in root.texts() && "Orbit of Quiet Stars" in root.texts() }
    }
}
