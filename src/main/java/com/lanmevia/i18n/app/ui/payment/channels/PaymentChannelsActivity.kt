/*
 * Opens the payment channel screen from an implicit navigation intent whose URI carries the order
 * arguments as query parameters. createIntent builds that URI, and showChannels reads it back to
 * place a PaymentChannelsFragment in the content view, both on first creation and for each new
 * intent. A back press finishes the activity once one back stack entry remains.
 */
package com.lanmevia.i18n.app.ui.payment.channels

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class PaymentChannelsActivity : BaseActivity() {

    companion object Navigator {
        fun createIntent(context: Context, args_id: String, auto_money:String, args_premium: String, args_type: String, args_vip: String = "1"): Intent {
            val scheme = context.getString(R.string.navigation_uri_scheme)
            val host = context.getString(R.string.navigation_uri_host)
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(scheme)
                    .authority(host)
                    .appendPath("channels")
                    .appendQueryParameter("auto_money", auto_money)
                    .appendQueryParameter("args_id", args_id)
                    .appendQueryParameter("args_premium", args_premium)
                    .appendQueryParameter("args_vip", args_vip)
                    .appendQueryParameter("args_type", args_type)
                    .build()
                // Setting the package limits resolution to components of the calling app.
                `package` = context.packageName
            }
        }
    }

    fun showChannels(addToBackStack: Boolean = true) {
        val autoMoney = intent.data?.getQueryParameter("auto_money")
        val args_id = intent.data?.getQueryParameter("args_id")
        val args_premium = intent.data?.getQueryParameter("args_premium")
        val args_vip = intent.data?.getQueryParameter("args_vip")
        val args_type = intent.data?.getQueryParameter("args_type")
        println(intent.action + " " + (intent.data?.lastPathSegment ?: ""))
        val ft = supportFragmentManager.beginTransaction().apply {
            replace(
                android.R.id.content,
                PaymentChannelsFragment.newInstance(autoMoney!!, args_id!!,  args_premium!!, args_vip != "1", args_type!!)
            )
        }
        if (addToBackStack) {
            // onNewIntent passes false, so its fragment replaces the current one without adding an
            // entry.
            ft.addToBackStack(null)
        }
        ft.commit()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to a fragment tagged PaymentFragment after the activity's own handling; with
        // no such fragment they are dropped.
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        fragment?.apply {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (tryExitOnBack()) return
        supportFragmentManager.apply {
            // The first fragment is put on the back stack, so popping it would leave an empty
            // activity; finishing here avoids that.
            if (backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state already brings the fragment back, so adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            showChannels()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        showChannels(false)
    }

}
