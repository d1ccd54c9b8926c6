/*
 * Screen that hosts the lost-coupon list. It puts CouponListFragment.newLostCouponInstance() into
 * the window's content view, and start() launches it from any Context.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class LoseCouponActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoseCouponActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Using replace on every onCreate, including after the activity is recreated, keeps a
        // single list fragment in the content view.
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, CouponListFragment.newLostCouponInstance())
            commit()
        }
    }
}
