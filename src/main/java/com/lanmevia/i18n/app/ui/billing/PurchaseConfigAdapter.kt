/*
 * Renders purchase products as list rows, filling in name, price, a premium line and an optional
 * colored badge. `convert` is called once per bound row and uses `formatPrice` and
 * `formatPremiumText` to build the displayed strings.
 */
package com.lanmevia.i18n.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.PurchaseProduct
import com.sellano.maojiu.app.R

class PurchaseConfigAdapter :
    BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(R.layout.item_purchase_detail, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        helper.setText(R.id.item_product_name, item.name)
            .setText(R.id.item_product_price, formatPrice(item))
            .setGone(R.id.item_product_premium, !item.premium.isBlank())
            .setText(R.id.item_product_premium, formatPremiumText(item))
        val view: TextView = helper.getView(R.id.item_product_tips)
        // The badge background is cast to `GradientDrawable` and its color is changed in place.
        // The hidden-badge branch also resets the color so that a recycled row does not keep the
        // previous item's color.
        val drawable = view.background as GradientDrawable
        when {
            item.badgeText.isNullOrEmpty().not() -> {
                if (item.badgeColor.isNullOrEmpty().not()) {
                    // `Color.parseColor` throws `IllegalArgumentException` when `badgeColor` is
                    // not a color string it can parse.
                    drawable.setColor(Color.parseColor(item.badgeColor))
                } else {
                    drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                }
                helper.setText(R.id.item_product_tips, item.badgeText)
                helper.setVisible(R.id.item_product_tips, true)
            }
            else -> {
                drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                helper.setText(R.id.item_product_tips, "")
                helper.setVisible(R.id.item_product_tips, false)
            }
        }
    }

    /**
     * The currency symbol depends on `currencyCode`, and any code other than "CNY" or "USD" falls
     * back to "$". The amount is divided by 100 and appended as a float with no fixed decimals.
     * For example, `priceValue` 500 with "USD" gives "US$5.0".
     */
    fun formatPrice(item: PurchaseProduct): String {
        val symbol = when (item.currencyCode) {
            "CNY" -> {
                "CN¥"
            }
            "USD" -> {
                "US$"
            }
            else -> {
                "$"
            }
        }
        return symbol + item.priceValue / 100.0f
    }

    /**
     * Both branches append `premium` to a fixed prefix, and the `first` flag selects which prefix
     * is used.
     */
    fun formatPremiumText(item: PurchaseProduct): String {
        return if (item.first) {
            "新用户专享特权——充值立送" + item.premium
        } else {
            "赠送" + item.premium
        }
    }
}
