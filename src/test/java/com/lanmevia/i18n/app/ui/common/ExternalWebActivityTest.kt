/*
 * Checks that the external web screen treats a page under the app's H5 host differently from any
 * other address. Both pages are opened through the navigator deep link. The H5 page must load with
 * the app's User-Agent header and a bridge object. The outside page must load with no extra
 * headers and no bridge. The backend is started once for the class before any test runs.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.net.Uri
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.bridge
import app.testing.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalWebActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    /**
     * Wraps the target in the deep link's url query, encoded with Uri.encode so its own slashes
     * and query marks stay inside that one parameter. The screen is then run through setup and
     * made visible, so its web view has already been asked to load.
     */
    private fun open(url: String) = Robolectric.buildActivity(ExternalWebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ExternalWebActivity::class.java)
            .setData(Uri.parse("mjapp://navigator/external?url=" + Uri.encode(url)))).setup().visible().get()

    @Test
    fun anH5PageGetsTheBridgeAndHeadersButAnOutsidePageNeither() {
        val h5 = open(ServerHosts.H5_BASE_URL + "v1/event/spring").window.decorView.webView()!!
        assertEquals(ServerHosts.H5_BASE_URL + "v1/event/spring", shadowOf(h5).lastLoadedUrl)
        assertEquals("MjxsApp/Android", shadowOf(h5).lastAdditionalHttpHeaders["User-Agent"])
        assertNotNull(h5.bridge)

        val outside = open("https://elsewhere.example/news").window.decorView.webView()!!
        assertEquals("https://elsewhere.example/news", shadowOf(outside).lastLoadedUrl)
        // orEmpty turns a null header map into an empty one, so this holds whether no headers were
        // passed at all or an empty map was.
        assertEquals(emptyMap<String, String>(), shadowOf(outside).lastAdditionalHttpHeaders.orEmpty())
        assertNull(outside.bridge)
    }
}
