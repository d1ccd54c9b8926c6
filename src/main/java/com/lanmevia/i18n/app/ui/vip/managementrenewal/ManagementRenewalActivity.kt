/*
 * Shows the subscription management screen and opens the Google Play subscriptions page when the
 * underlined link is tapped. The SKU id arrives as an intent extra set by start. With a SKU, the
 * page URL carries it along with this app's package name. Without one, the generic subscriptions
 * page opens.
 */
package com.lanmevia.i18n.app.ui.vip.managementrenewal

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import app.ui.dimen.StatusBarUtils

class ManagementRenewalActivity : BaseActivity() {
    /**
     * Looked up lazily, so the first access must come after setContentView in onCreate.
     */
    private val toolbar: androidx.appcompat.widget.Toolbar by lazy {
        findViewById<androidx.appcompat.widget.Toolbar>(
            R.id.toolbar
        )
    }

    private val linkView: TextView by lazy {
        findViewById<TextView>(R.id.management_renewal_link)
    }

    private lateinit var skuId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(window, true)

        setContentView(R.layout.activity_management_renewal)

        // A missing extra becomes an empty string, which the click handler treats as having no
        // SKU.
        skuId = intent.getStringExtra(EXTRA_SKU_ID) ?: ""

        with(toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
            setNavigationOnClickListener { onBackPressed() }
        }

        with(linkView) {
            // Assigning flags replaces every existing paint flag, anti-aliasing included, so
            // anti-aliasing is switched back on right after.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                // isBlank also treats an id made only of whitespace as missing.
                if (skuId.isBlank()) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                } else {
                    // For example, skuId monthly gives subscriptions?sku=monthly&package= followed
                    // by this app's package name, with the values inserted as given.
                    startActivity(
                        Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(
                                String.format(
                                    "https://play.google.com/store/account/subscriptions?" +
                                            "sku=%s&package=%s",
                                    skuId,
                                    packageName
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SKU_ID = "sku_id"

        /**
         * Starts this activity through an explicit intent. Passing an empty skuId leads to the
         * generic subscriptions page.
         */
        fun start(context: Context, skuId: String) {
            context.startActivity(
                Intent(context, ManagementRenewalActivity::class.java).putExtra(
                    EXTRA_SKU_ID,
                    skuId
                )
            )
        }
    }
}
