/*
 * Binds each SkuWrapper's product into a purchase list row by setting its name, price, premium
 * text, bonus percentage and badge. The adapter starts with an empty ArrayList and receives its
 * data later.
 */
package com.lanmevia.i18n.app.ui.payment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.payment.SkuWrapper as v

class SkuListAdapter :
    BaseQuickAdapter<v, BaseViewHolder>(R.layout.item_purchase_detail, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: v) {
        val product = item.product
        // The price prefix depends on currencyCode, and priceValue is divided by 100f, so 499 in
        // USD shows as "US$4.99".
        holder.setText(R.id.item_product_name, product.name)
            .setText(
                R.id.item_product_price, StringBuilder(
                    when (product.currencyCode) {
                        "CNY" -> "CN¥"
                        "USD" -> "US$"
                        else -> "$"
                    }
                ).append(
                    product.priceValue.div(100f)
                ).toString()
            )
            .setVisible(R.id.item_product_premium, product.premium.isNotBlank())
            .setText(
                R.id.item_product_premium, if (product.first) {
                    // The premium row is shown only when premium is not blank, and product.first
                    // decides which text prefix is used.
                    StringBuilder("新用户专享特权——充值立送").append(
                        product.premium
                    ).toString()
                } else {
                    StringBuilder("赠送").append(
                        product.premium
                    ).toString()
                }
            )
            .setText(
                R.id.item_product_bestow,
                StringBuilder("赠送").append(
                    product.premiumNum.toFloat().div(product.coinNum.toFloat()).times(100).toInt()
                ).append('%').toString()
            )
        // Rows are recycled, so both branches set the badge colour, text and visibility again.
        // This keeps a row from showing the previous item's badge.
        val background = holder.getView<TextView>(R.id.item_product_tips).background as GradientDrawable
        if (product.badgeText.isNotEmpty()) {
            if (product.badgeColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException when badgeColor is not a colour
                // string it can parse.
                background.setColor(Color.parseColor(product.badgeColor))
            } else {
                background.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            }
            holder.setText(R.id.item_product_tips, product.badgeText)
                .setVisible(R.id.item_product_tips, true)
        } else {
            background.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            holder.setText(R.id.item_product_tips, "").setVisible(R.id.item_product_tips, false)
        }
    }
}
