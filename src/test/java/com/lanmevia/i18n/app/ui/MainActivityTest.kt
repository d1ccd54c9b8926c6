package com.lanmevia.i18n.app.ui

import android.content.Intent
import android.net.Uri
import app.testing.TestBackend
import app.testing.texts
import app.testing.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmevia.i18n.app.ui.discover.DiscoverFragment
import com.sellano.maojiu.app.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.ensure()
        }
    }

    @Test
    fun storeTabShowsTheRecommendedBooks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        waitUntil("the featured books") { "The Lantern Road" in root.texts() }
    }

    @Test
    fun discoverRouteOpensTheDiscoverTab() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("mjapp://navigator/home/discover"))
            .setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, target)).setup().get()
        waitUntil("the discover tab") {
            activity.supportFragmentManager.findFragmentById(R.id.main_home_container) is DiscoverFragment
        }
        assertEquals(R.id.main_nav_catalog, activity.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId)
    }
}
