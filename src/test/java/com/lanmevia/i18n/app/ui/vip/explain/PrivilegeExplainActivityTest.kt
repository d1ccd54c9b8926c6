/*
 * Launches PrivilegeExplainActivity under Robolectric and checks that the texts gathered from its
 * window's decor view come to include the Discounts and Free books entries.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import app.testing.texts
import app.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivilegeExplainActivityTest {

    /** The explanation page lists the membership privileges. */
    @Test
    fun listsThePrivileges() {
        val root = Robolectric.buildActivity(PrivilegeExplainActivity::class.java).setup().visible().get().window.decorView
        waitUntil("the privileges") { root.texts().let { "Discounts" in it && "Free books" in it } }
    }
}
