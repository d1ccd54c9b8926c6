/*
 * Covers the about screen: the version line with the up-to-date answer, the network tester opened
 * by eight logo taps, and the update download. In the download test, installation depends on the
 * SHA-1 kept under apk_hash in shared preferences. The backend reports a newer version only inside
 * that test, and its finally block restores version 1 so the other tests get the up-to-date
 * answer. ButterKnife click bindings are re-armed before every test, since each one clicks bound
 * views in a newly built activity.
 */
package com.lanmevia.i18n.app.ui.setting

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import app.config.ServerHosts
import android.widget.Button
import android.widget.TextView
import app.testing.TestBackend
import app.testing.clickText
import app.testing.rearmButterKnifeClicks
import app.testing.waitUntil
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun rearm() = rearmButterKnifeClicks()

    @Test
    fun updateCheckSaysTheAppIsUpToDate() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
        assertTrue(activity.findViewById<TextView>(R.id.about_version).text.startsWith("Ver "))
        activity.window.decorView.clickText(activity.getString(R.string.setting_check_update))
        // The toast is compared with the exact text the screen shows for an up-to-date version.
        waitUntil("the version answer") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }

    @Test
    fun eightLogoTapsOpenTheNetworkTesterWhichChecksTheHosts() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
        // The eight clicks on the logo are the trigger; the next started activity must be the
        // tester.
        repeat(8) { about.findViewById<View>(R.id.about_logo).performClick() }
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(NetworkTesterActivity::class.java.name, intent.component!!.className)
        val tester = Robolectric.buildActivity(NetworkTesterActivity::class.java, intent).setup().visible().get()
        tester.window.decorView.clickText(tester.getString(R.string.network_tester_start_test))
        // The test run covers several hosts, so the wait gets a larger limit of 60, and the report
        // button turning enabled marks the end of the run.
        waitUntil("the end of the test run", 60) { tester.findViewById<Button>(R.id.network_tester_report).isEnabled }
        assertTrue(tester.findViewById<TextView>(R.id.network_tester_console).text.contains("測試結束"))
    }

    @Test
    fun aNewVersionIsDownloadedAndOnlyAnApkWithTheStoredHashIsInstalled() {
        // A version code of 999999 makes the update check find a newer release.
        TestBackend.server.setLatestVersion(999999, "9.9.9", "Faster pages")
        try {
            val app = RuntimeEnvironment.getApplication()
            // The download writes to external storage, so the permission is granted on the shadow
            // application first.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Robolectric keeps the public Download folder outside its external storage root; a device doesn't.
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
            val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
            activity.window.decorView.clickText(activity.getString(R.string.setting_check_update))
            waitUntil("the new-version dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper runs the work the dialog button posted, so the download
            // request exists before it is looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val downloads = app.getSystemService(DownloadManager::class.java)
            val shadowDownloads = Shadow.extract<ShadowDownloadManager>(downloads)
            // Scans ids 0 through 9 for the first request the shadow manager holds; first throws
            // if none is there.
            val id = (0L..9L).first { shadowDownloads.getRequest(it) != null }
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowDownloads.getRequest(id))
            // The request must point at the base host plus client_app/reader.apk.
            assertEquals(ServerHosts.BASE_URL + "client_app/reader.apk", request.uri.toString())
            // Marking the request successful lets its file be read as downloaded.
            request.status = DownloadManager.STATUS_SUCCESSFUL
            val apk = "reader apk ${System.nanoTime()}".toByteArray()
            // The downloaded file's uri yields these bytes. Because nanoTime is part of the
            // content, the bytes and their hash differ on every run.
            shadowOf(app.contentResolver).registerInputStreamSupplier(downloads.getUriForDownloadedFile(id)) { ByteArrayInputStream(apk) }
            // Produces lower-case hex with two digits per byte, the form compared with apk_hash.
            val sha1 = { b: ByteArray -> MessageDigest.getInstance("SHA-1").digest(b).joinToString("") { "%02x".format(it) } }
            val prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE)
            // The completion broadcast carries the download id and is limited to this package; it
            // is sent twice below.
            val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
            // First, the stored hash is of apk with the byte 1 appended, so it differs from the
            // served bytes. commit writes synchronously, so the receiver sees it.
            prefs.edit().putString("apk_hash", sha1(apk + 1)).commit()
            app.sendBroadcast(done)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // With the mismatched hash, the broadcast must start no activity.
            assertEquals(null, shadowOf(app).nextStartedActivity)
            // Now the true hash is stored, so the same broadcast must start an activity typed as
            // an Android package archive.
            prefs.edit().putString("apk_hash", sha1(apk)).commit()
            app.sendBroadcast(done)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        } finally {
            // Runs even when an assertion fails, so later tests are not offered version 9.9.9.
            TestBackend.server.setLatestVersion(1, "1.0", "")
        }
    }
}
