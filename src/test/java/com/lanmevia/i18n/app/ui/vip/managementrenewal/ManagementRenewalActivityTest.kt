/*
 * Checks that the renewal page's link sends the member to the store's subscription page for the
 * sku passed to start() and for this app's own package name.
 */
package com.lanmevia.i18n.app.ui.vip.managementrenewal

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManagementRenewalActivityTest {

    /** The renewal page's link opens the store's subscription page for the member's sku and this app. */
    @Test
    fun linkOpensTheStoreSubscriptionPage() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        ManagementRenewalActivity.start(host, "vip_month")
        // The intent that start() recorded on the host is replayed to build the activity, so the
        // test runs on the extras start() itself puts rather than on hand-made ones.
        val activity = Robolectric.buildActivity(ManagementRenewalActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        activity.findViewById<View>(com.sellano.maojiu.app.R.id.management_renewal_link).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=vip_month&package=${app.packageName}", opened.dataString)
    }
}
