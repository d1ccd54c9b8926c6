/*
 * Signs in a reader named Old Name, then edits the nickname in NickNameActivity. A blank entry is
 * refused with a hint toast. A real one is saved on the backend and confirmed by a toast.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

import android.view.View
import android.widget.EditText
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NickNameActivityTest {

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
    fun newNicknameIsSavedOnTheServerAndShown() {
        signInNewReader("13912340101", "Old Name")
        val activity = Robolectric.buildActivity(NickNameActivity::class.java).setup().visible().get()
        val edit = activity.findViewById<EditText>(R.id.update_nick_submit_edit)
        // The current nickname is filled in after a load, so the test waits for it before editing.
        waitUntil("the current nickname") { edit.text.toString() == "Old Name" }
        // The entry is three spaces only, and the hint toast shows that it counts as empty.
        edit.setText("   ")
        activity.findViewById<View>(R.id.update_nick_submit).performClick()
        assertEquals(activity.getString(R.string.nickname_input_hint), ShadowToast.getTextOfLatestToast())
        edit.setText("Lantern Fan")
        activity.findViewById<View>(R.id.update_nick_submit).performClick()
        waitUntil("the saved nickname") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.nickname_updated) }
        // Read back through the user repository, the stored nick must now be Lantern Fan.
        assertEquals("Lantern Fan", ServiceLocator.getUserRepository().getDownloadStatus().blockingGet().nick)
    }
}
