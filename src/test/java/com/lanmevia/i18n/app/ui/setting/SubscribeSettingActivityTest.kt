/*
 * Takes a book from its detail page onto the shelf and marks it for automatic subscription. It
 * then checks three things on the subscription settings list: the book is shown, it drops off when
 * switched off, and it shows again after a resume. Repository writes run on the RxJava io
 * scheduler and the test blocks until they complete, so each screen check sees the stored state.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.Intent
import android.view.View
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.sellano.maojiu.app.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubscribeSettingActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun shelfBookWithAutoSubscribeIsListedAndCanBeSwitchedOff() {
        // The extra carries the id as the string "103", while the repository checks below compare
        // against the integer 103.
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "103")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().visible().get()
        val add = detail.findViewById<View>(R.id.book_detail_add)
        // The add button is tapped only once the title is shown and the button is enabled.
        waitUntil("the book's details") { "Orbit of Quiet Stars" in detail.window.decorView.texts() && add.isEnabled }
        add.performClick()
        // blockingFirst takes the current shelf groups, and the wait ends once one of them holds
        // book 103.
        waitUntil("the book on the shelf") { ServiceLocator.getBookDetailRepository().getShelfGroups().blockingFirst().any { it.book.id == 103 } }
        // what the reader's auto-buy choice stores for the book
        io.reactivex.Completable.fromAction { ServiceLocator.getBookDetailRepository().updateShelfSubscription(103, true) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()

        val controller = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().visible()
        val activity = controller.get()
        val list = activity.findViewById<View>(R.id.auto_subscribe_list)
        waitUntil("the shelf book with its switch") { "Orbit of Quiet Stars" in list.texts() }
        // findViewById returns the first switch in the list, which is this book's, since it is the
        // only book marked.
        list.findViewById<View>(R.id.auto_subscribe_button).performClick()
        // Switching off goes through a confirmation dialog, and its positive button applies the
        // change.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil("the book off the list") { "Orbit of Quiet Stars" !in list.texts() }

        // switched on again while the reader is in another app: the list reloads on return
        controller.pause()
        io.reactivex.Completable.fromAction { ServiceLocator.getBookDetailRepository().updateShelfSubscription(103, true) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // The change is made while the activity is paused. Finding the book again after resume
        // shows that the list is reloaded on return.
        controller.resume()
        waitUntil("the book back on the list") { "Orbit of Quiet Stars" in list.texts() }
    }
}
