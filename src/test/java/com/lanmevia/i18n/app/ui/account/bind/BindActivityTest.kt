/*
 * Signs in a fresh reader and checks that BindActivity lists every account kind with the to-bind
 * label.
 */
package com.lanmevia.i18n.app.ui.account.bind

import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.texts
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() = signOutReader()

    @Test
    fun newReaderSeesEveryAccountUnbound() {
        signInNewReader("13912340501")
        val activity = Robolectric.buildActivity(BindActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        // Waiting for both Facebook and LINE makes sure the list has loaded before the labels are
        // counted.
        waitUntil("the account list") { "Facebook" in root.texts() && "LINE" in root.texts() }
        val toBind = activity.getString(R.string.bind_check_to_bind)
        // A new reader has bound nothing, so exactly three entries show the bind_check_to_bind
        // text.
        assertTrue(root.texts().count { it == toBind } == 3)
    }
}
