/*
 * Shows PrivacyDialog on a bare Activity and clicks its two links, then its decline button. The
 * test checks the order of the button codes the listener receives, and that the dialog is closed
 * at the end.
 */
package app.widget

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.view.View
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A plain Application, so neither the app's own start-up nor the backend is needed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDialogTest {

    @Test
    fun linksKeepTheDialogAndDeclineClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<Int>()
        val dialog = PrivacyDialog(activity)
        dialog.setOnButtonClickListener(DialogInterface.OnClickListener { _, which -> seen.add(which) })
        dialog.show()
        // Lets the show finish on the main looper before the views are clicked.
        ShadowLooper.idleMainLooper()
        dialog.findViewById<View>(R.id.dialog_privacy_hint_url).performClick()
        dialog.findViewById<View>(R.id.dialog_privacy_hint_url1).performClick()
        dialog.findViewById<View>(R.id.dialog_privacy_hint_cancel).performClick()
        // First link 2, second link 3, decline 0, in click order.
        assertEquals(listOf(2, 3, 0), seen)
        assertFalse(dialog.isShowing)
    }
}
