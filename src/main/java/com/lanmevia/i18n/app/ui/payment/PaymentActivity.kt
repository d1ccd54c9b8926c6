/*
 * Hosts the top-up payment screen opened through a navigation intent whose URI path is pay and may
 * carry a book_id. showPayment reads the current intent and, depending on a stored multiparty
 * flag, swaps one of two payment fragments into the content area. It runs on first creation and
 * again on each new intent. Activity results reach only the fragment tagged PaymentFragment, so
 * the multiparty fragment gets none from here.
 */
package com.lanmevia.i18n.app.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.prefs.AppPrefs
import app.payment.PaymentFragment as MultipartyPaymentFragment
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class PaymentActivity : BaseActivity() {
    var autoBack: Boolean = false
    fun showPayment(addToBackStack: Boolean = true) {
        // Reread on every call, so each new intent can change it.
        autoBack = intent.getBooleanExtra(ARG_AUTO_BACK, false)
        // If the parameter is absent, bookId.toString() below passes the text "null", not an empty
        // string.
        val bookId = intent.data?.getQueryParameter("book_id")
        System.out.println(intent.action+" "+(intent.data?.lastPathSegment ?: ""))
        val isMultiparty = AppPrefs.getBoolean("multiparty_payment", false)
        supportFragmentManager.beginTransaction().apply {
            if(isMultiparty)
            {
                replace(android.R.id.content, MultipartyPaymentFragment.newInstance())
            }
            else {
                replace(
                    android.R.id.content,
                    PaymentFragment.newInstance(autoBack, bookId.toString()),
                    "PaymentFragment"
                )
            }
            // onNewIntent passes false, so a repeated request replaces the fragment without adding
            // another back-stack entry.
            if (addToBackStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so only autoBack is
        // taken again from the intent.
        if (savedInstanceState == null) {
            showPayment()
        } else {
            autoBack = intent.getBooleanExtra(ARG_AUTO_BACK, false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must precede showPayment, which reads extras and data from getIntent().
        setIntent(intent)
        showPayment(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the non-multiparty branch sets this tag.
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (tryExitOnBack()) {
            return
        }
        // With the first payment fragment as the only entry, popping it would leave an empty
        // screen, so the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val ARG_AUTO_BACK = "auto_back"

        /** The navigation intent other screens use to open the top-up store (route /pay). */
        @JvmStatic
        fun newNavigationIntent(context: Context, autoBack: Boolean = false, bookId: String? = null): Intent =
            createIntent(context, autoBack, bookId)

        @JvmStatic
        fun createIntent(context: Context, autoBack: Boolean = false, bookId: String? = null): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("pay")
                    .appendQueryParameter("book_id", bookId)
                    .build()

                putExtra(ARG_AUTO_BACK, autoBack)
                `package` = context.packageName
            }

        }
    }
}
