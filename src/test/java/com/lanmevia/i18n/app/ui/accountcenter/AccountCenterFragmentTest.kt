/*
 * Opens MainActivity on its account tab and checks three things: the guest sign-in prompt, a
 * signed-in reader's name and coin balance, and the share entry. openAccountTab is the common way
 * in. The logout after each test returns the app to guest, which is the state the guest and share
 * tests start from.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import android.view.View
import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.sellano.maojiu.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCenterFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() {
        // blockingAwait holds the test until the logout completes, so the next test cannot start
        // while a session is still stored.
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    /**
     * The tab extra with value user selects the account tab. Its fragment appears after setup, so
     * the helper waits for the message row to exist before returning the activity.
     */
    private fun openAccountTab(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "user")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        waitUntil("the account tab") { main.findViewById<View>(R.id.account_center_message) != null }
        return main
    }

    @Test
    fun guestIsSentToLoginFromMessages() {
        val main = openAccountTab()
        waitUntil("the login prompt") { "Tap to sign in" in main.window.decorView.texts() }
        main.findViewById<View>(R.id.account_center_message).performClick()
        // For a guest, tapping the message row must start LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun signedInUserSeesNameAndCoins() {
        signInNewReader("13900000014", "Ada Reader")
        // Coins are granted on the backend before the tab opens, so the balance it loads shows
        // 250.
        TestBackend.server.grantCoins(ServiceLocator.userId, 250)
        val main = openAccountTab()
        waitUntil("the reader's name and coins") {
            main.window.decorView.texts().let { "Ada Reader" in it && "250" in it }
        }
    }

    @Test
    fun shareOpensTheSystemShareSheet() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.account_center_share).performClick()
        // The share row starts a chooser that wraps an ACTION_SEND intent, and the intent's text
        // must be the share_app_message string.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(main.getString(R.string.share_app_message), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
