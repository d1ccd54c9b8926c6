/*
 * Signs in a new reader, opens the message screen and waits until a system message containing
 * Welcome appears.
 */
package com.lanmevia.i18n.app.ui.message

import app.service.ServiceLocator
import app.testing.TestBackend
import app.testing.signInNewReader
import app.testing.texts
import app.testing.waitUntil
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @After
    fun logout() {
        // Logs out through the book repository rather than signOutReader, and blocks until the
        // logout completes.
        ServiceLocator.getBookRepository().logout().blockingAwait()
    }

    @Test
    fun signedInUserSeesTheSystemMessages() {
        signInNewReader("13900000015", "Msg Reader")
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().visible().get()
        waitUntil("the welcome message") { "Welcome" in activity.window.decorView.texts() }
    }
}
