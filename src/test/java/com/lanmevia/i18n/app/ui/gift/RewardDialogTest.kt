/*
 * Opens a chapter in the reader, brings up the gift dialog from the overflow popup, and checks its
 * send button in two states. With coins granted on the backend and synced into the app, the button
 * reads as send, and a tap closes the dialog and lowers the balance. With no coins, it shows the
 * top-up label, and a tap starts navigation to the pay page. giftDialog returns the reader
 * together with the button, so each test can read labels and started activities. Signing out after
 * each test keeps accounts apart.
 */
package com.lanmevia.i18n.app.ui.gift

import android.content.Intent
import android.widget.TextView
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import group.deny.app.page.BookPageView
import group.deny.app.reader.ReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun signOut() {
        signOutReader()
    }

    /** Opens a book in the reader and picks "send gift" from its overflow menu. */
    private fun giftDialog(): Pair<ReaderActivity, TextView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
            .putExtra("book_id", "105")
            .putExtra("chapter_id", "10501")
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().visible().get()
        val pageView = reader.findViewById<BookPageView>(R.id.reader_page_view)
        // The menu is used only after the page view has laid out the chapter.
        waitUntil("the chapter laid out") { pageView.currentChapter?.isLayoutDone() == true }
        shadowOf(reader).clickMenuItem(R.id.action_menu)
        // The menu action shows a popup window, and the send-gift entry lives in that popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<android.view.View>(R.id.popup_reader_action_send_gift).performClick()
        // The fragment is tagged RewardDialog, and its view is non-null only once created, so the
        // cast and requireView below run on a built dialog.
        waitUntil("the gift dialog") { reader.supportFragmentManager.findFragmentByTag("RewardDialog")?.view != null }
        val dialog = reader.supportFragmentManager.findFragmentByTag("RewardDialog") as RewardDialog
        return reader to dialog.requireView().findViewById(R.id.dialog_reward_commit)
    }

    @Test
    fun sendsTheGiftAndDebitsTheCoins() {
        val user = signInNewReader("13900000314", "Gifting Reader")
        TestBackend.server.grantCoins(user, 100)
        // the app picks up the balance as its user-info sync does
        ServiceLocator.getUserRepository().getDownloadStatus().blockingGet()
        // Read after the sync, so the later comparison starts from the backend balance before the
        // gift.
        val coins = TestBackend.server.coins(user)
        val (reader, send) = giftDialog()
        // The label switches to send only when the balance covers the gift, so this also waits for
        // the dialog to know the balance.
        waitUntil("the balance covers the gift") { send.text.toString() == reader.getString(R.string.gift_dialog_send) }
        send.performClick()
        // The fragment is gone after sending, so its absence marks that the send finished.
        waitUntil("the gift sent") { reader.supportFragmentManager.findFragmentByTag("RewardDialog") == null }
        // Checks only that the balance dropped, not by how much.
        assertTrue(TestBackend.server.coins(user) < coins)
    }

    @Test
    fun tooFewCoinsOpenTheTopUpPage() {
        signInNewReader("13900000315", "Poor Gifting Reader")
        val (reader, send) = giftDialog()
        // A new reader holds no coins, so the button carries the top-up label.
        waitUntil("the top-up label") { send.text.toString() == reader.getString(R.string.get_coins_dia) }
        send.performClick()
        val started = shadowOf(reader).nextStartedActivity
        // The top-up route is an action intent, not an explicit class, so the test checks its
        // action string and the path of its data.
        assertEquals("elritix.intent.action.NAVIGATION", started.action)
        assertEquals("/pay", started.data?.path)
    }
}
