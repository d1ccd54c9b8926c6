/*
 * Tests the app's web activity: how its navigation intent resolves, which URL and headers it
 * loads, how it hands off links, and what each script bridge call does. openResolved asks the
 * package manager which activity the intent resolves to and asserts that it is the web activity
 * before building it, so every test also checks the route. open first wraps a page URL into the
 * actWeb navigation route. Started activities are recorded by Robolectric and read back with
 * nextStartedActivity, and idle runs the main looper's pending work before effects are checked.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.analytics.EventStore
import app.config.AppEnvironment
import app.config.ServerHosts
import app.testing.TestBackend
import app.testing.bridge
import app.testing.rearmButterKnifeClicks
import app.testing.signInNewReader
import app.testing.signOutReader
import app.testing.waitUntil
import app.testing.webView
import app.util.UserLoginBroadcast
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.ranking.RankingActivity
import com.lanmevia.i18n.app.ui.setting.AboutActivity
import com.sellano.maojiu.app.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActWebActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Before
    fun rearm() = rearmButterKnifeClicks()

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts whatever activity the app's own intent resolves to, and checks it is the web page. */
    private fun openResolved(intent: Intent): ActWebActivity {
        // resolveActivity with flags 0 returns the manifest's match for the intent, and the !!
        // fails the test when nothing matches.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(ActWebActivity::class.java.name, target)
        // setClassName makes the same intent explicit for buildActivity, keeping its action, data
        // and extras.
        return Robolectric.buildActivity(ActWebActivity::class.java, intent.setClassName(app, target)).setup().visible().get()
    }

    /** The route /actWeb with the page in its url parameter, as ActWebActivity.start builds it. */
    private fun open(url: String) = openResolved(
        Intent("elritix.intent.action.NAVIGATION", Uri.parse("mjapp://navigator/actWeb?url=" + Uri.encode(url))).setPackage(app.packageName))

    private fun ActWebActivity.web(): WebView = window.decorView.webView()!!

    /**
     * Runs every task already due on the main looper, so work posted by a bridge call is done
     * before the checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutsPrivacyLinkOpensTheH5PageWithTheAppHeaders() {
        signOutReader()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().visible().get()
        about.findViewById<View>(R.id.about_privacy_policy).performClick()
        val web = openResolved(shadowOf(about).nextStartedActivity).web()
        assertEquals(ServerHosts.H5_BASE_URL + "v1/main/privacy", shadowOf(web).lastLoadedUrl)
        // Map equality fails on any extra, missing or different header, so exactly these three
        // must be sent.
        assertEquals(mapOf("User-Agent" to "MjxsApp/Android", "X-App-Channel" to AppEnvironment.channel,
            "X-App-Version" to AppEnvironment.versionName), shadowOf(web).lastAdditionalHttpHeaders)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun aLinkOffTheWebHostIsHandedToTheBrowser() {
        val activity = open("http://elsewhere.example/promo")
        // A host outside the web hosts finishes the activity at once, after starting a view intent
        // for the same URL.
        assertTrue(activity.isFinishing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://elsewhere.example/promo", started.dataString)
    }

    @Test
    fun aGuestWhoSignsInFromThePageGetsItWithTheirIdAndLanguage() {
        signOutReader()
        val activity = open(ServerHosts.H5_BASE_URL + "v1/event/spring")
        val web = activity.web()
        assertEquals(ServerHosts.H5_BASE_URL + "v1/event/spring", shadowOf(web).lastLoadedUrl)
        // A guest calling login from the page starts the login screen, checked after the looper
        // runs.
        web.bridge!!.login()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val id = signInNewReader("13900001801")
        waitUntil("the page loaded again for the reader") {
            // sent as the login screen sends it; again until the stored profile has reached the page
            UserLoginBroadcast.sendLoginBroadcast(activity)
            // The reload must carry the reader's id and a lang parameter, while the language value
            // is not checked. For id 42 the URL starts with the page followed by
            // ?user_id=42&lang=.
            shadowOf(web).lastLoadedUrl.startsWith(ServerHosts.H5_BASE_URL + "v1/event/spring?user_id=$id&lang=")
        }
    }

    @Test
    fun bridgeCallsFromThePageDoTheirJobs() {
        signOutReader()
        val activity = open(ServerHosts.H5_BASE_URL + "v1/event/spring")
        val bridge = activity.web().bridge!!
        val info = JSONObject(bridge.requestUserInfo())
        // Signed out, the bridge reports id 1, and the uuid must equal the app environment's
        // device id.
        assertEquals(1, info.getInt("id"))
        assertEquals(AppEnvironment.getDeviceId(activity), info.getString("uuid"))
        // Only routes the navigator knows are valid: ranking is, nowhere is not.
        assertTrue(bridge.isUriValid("mjapp://navigator/ranking"))
        assertFalse(bridge.isUriValid("mjapp://navigator/nowhere"))
        assertTrue(bridge.isShareSupport())

        bridge.showMessageToast("{\"message\":\"Saved for later\"}")
        bridge.logEvent("h5_share_click", "{\"from\":\"spring\"}")
        bridge.openUri("mjapp://navigator/ranking")
        bridge.openUri("https://h5cdn/event/rules")
        idle()
        assertEquals("Saved for later", ShadowToast.getTextOfLatestToast())
        // queryEvents returns a pair, and its second part holds the stored events searched here.
        assertTrue(EventStore.queryEvents().second.any { it.event == "h5_share_click" })
        // the latest start first
        assertEquals(ServerHosts.H5_BASE_URL_CDN + "v1/event/rules", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("url"))
        val route = shadowOf(activity).nextStartedActivity
        // The ranking route is an implicit intent, and resolving it shows which activity would
        // open.
        assertEquals(RankingActivity::class.java.name, app.packageManager.resolveActivity(route, 0)!!.activityInfo.name)

        // A known page name returns true and starts the page with the given JSON, while an unknown
        // one returns false.
        assertTrue(bridge.openPage("open.page.HOME", "{\"tab\":\"discover\"}"))
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0)!!.activityInfo.name)
        assertFalse(bridge.openPage("open.page.NOWHERE", "{}"))

        // This page handles neither close, menus, metas nor share: they leave it as it is.
        bridge.close()
        bridge.setupMenus("[{\"title\":\"Rules\",\"uri\":\"https://h5/event/rules\"}]")
        bridge.dispatchMetas("{\"title\":\"Spring\"}")
        bridge.startShare("weixin", "https://h5/event/spring", "Spring", "")
        idle()
        // The activity still not finishing shows that close did not end it.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPurchaseFromThePageOffersThePaymentChoice() {
        val activity = open(ServerHosts.H5_BASE_URL + "v1/event/spring")
        activity.web().bridge!!.launchPurchase("{\"skuId\":\"coins_60\"}", false, "onBought")
        idle()
        val chooser = ShadowDialog.getLatestDialog()
        assertTrue(chooser.isShowing)
        // The chooser must be showing with its store payment option visible. Paying is not started
        // in this test.
        assertEquals(View.VISIBLE, chooser.findViewById<View>(R.id.payGoogleView).visibility)
    }

    @Test
    fun linksInThePageGoWhereLinkHandlerSendsThem() {
        val activity = open(ServerHosts.H5_BASE_URL + "v1/event/spring")
        val web = activity.web()
        // The client is taken from the shadow, so these calls reach the WebViewClient the activity
        // installed.
        val client = shadowOf(web).webViewClient
        fun follow(url: String): Intent {
            // Each URL must be taken over by the app rather than loaded in the page, and must
            // start an activity.
            assertTrue(client.shouldOverrideUrlLoading(web, url))
            return shadowOf(activity).nextStartedActivity
        }
        val route = follow("mjapp://navigator/ranking")
        assertEquals(RankingActivity::class.java.name, app.packageManager.resolveActivity(route, 0)!!.activityInfo.name)
        val book = follow(ServerHosts.H5_BASE_URL + "v1/book/10101.html")
        // A book page of the form v1/book/... .html opens the native detail screen as an explicit
        // component.
        assertEquals(BookDetailActivity::class.java.name, book.component!!.className)
        val page = follow(ServerHosts.H5_BASE_URL + "v1/event/rules")
        // Another page on the web host reopens in the web activity, with the page passed in url.
        assertEquals(ServerHosts.H5_BASE_URL + "v1/event/rules", page.data!!.getQueryParameter("url"))
        val outside = follow("https://elsewhere.example/news")
        // A host outside the web hosts goes out as a view intent.
        assertEquals(Intent.ACTION_VIEW, outside.action)
    }
}
