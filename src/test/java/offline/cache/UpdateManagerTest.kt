/*
 * Checks the offline web packages end to end on TestBackend's server: MainActivity is started,
 * then checkUpdate fetches the listed zip and must return true, then an ActWebActivity page is
 * opened. Its WebViewClient must answer a file the package holds with the right MIME type and the
 * same bytes as the server's copy on disk, and return null for a file the package lacks.
 */
package offline.cache

import android.content.Intent
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.webView
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.common.ActWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The offline web packages: the server's list, the zip fetched and unpacked, pages' files answered from it. */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun theListedPackageIsUnpackedAndAnswersThePagesFiles() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(UpdateManager().checkUpdate())

        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ActWebActivity::class.java,
            Intent(app, ActWebActivity::class.java).putExtra("url", ServerHosts.H5_BASE_URL + "v1/event/spring")).setup().get()
        val web = page.window.decorView.webView()!!
        val client = shadowOf(web).webViewClient
        // The css file under h5offline/common is in the package, so the client answers it itself;
        // the content is compared with the server's own file read from disk.
        val css = client.shouldInterceptRequest(web, ServerHosts.BASE_URL + "h5offline/common/page.css")!!
        assertEquals("text/css", css.mimeType)
        assertEquals(File("stubs/server/data/h5offline/common/page.css").readText(), css.data.reader().readText())
        // A null response leaves the WebView to load that file from the network as usual.
        assertNull(client.shouldInterceptRequest(web, ServerHosts.BASE_URL + "h5offline/common/other.js"))
    }
}
