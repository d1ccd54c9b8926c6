/*
 * Hosts the welfare screen: onCreate sets the activity layout, then places a new
 * UserWelfareFragment in android.R.id.content; the companion offers an explicit start and an
 * implicit lottery-page action.
 */
package com.lanmevia.i18n.app.ui.welfare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class WelfareActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelfareActivity::class.java))
        }

        fun openLotteryPage(context: Context) {
            val intent = Intent("open.page.LOTTERY")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // setPackage keeps the implicit action from resolving to other apps.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare)

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UserWelfareFragment.newInstance()).commit()
    }

}
