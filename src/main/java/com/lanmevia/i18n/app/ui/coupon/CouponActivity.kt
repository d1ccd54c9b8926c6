/*
 * A full-screen container that places CouponListFragment's coupon list in the window's content
 * root. start() opens it with an explicit intent that carries no extras.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class CouponActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, CouponListFragment.newCouponInstance()).commit()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, CouponActivity::class.java))
        }
    }
}
