/*
 * Starts ShareTokenService for a share key, runs the recorded start by hand and listens on
 * LocalBroadcastManager for the answer. Exactly one broadcast must arrive, with the backend URL
 * plus "share/book101" as its url extra.
 */
package com.evbetor.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareTokenServiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun shareKeyComesBackAsTheServersLink() {
        val app = RuntimeEnvironment.getApplication()
        val links = mutableListOf<String?>()
        // Registered before the service runs, so its broadcast is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { links += intent.getStringExtra("url") }
        }, IntentFilter("elritix.intent.action.SHARE_TOKEN_REQUEST"))
        ShareTokenService.startService(app, "book101")
        // Skips services started by other code until the one for ShareTokenService; if none is
        // left, first() throws.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == ShareTokenService::class.java.name }
        // handleIntent runs the service's work on the test thread, so the request is done when it
        // returns.
        Robolectric.buildIntentService(ShareTokenService::class.java, started).create().handleIntent()
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the check.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(TestBackend.server.url() + "share/book101"), links)
    }
}
