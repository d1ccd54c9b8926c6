/*
 * Lists payment channels and tracks one selected channel. The selection starts as the first item
 * of each non-empty list given to setNewData and moves when a row is tapped. convert tags each row
 * with its channel, and the shared click listener reads that tag back.
 */
package com.lanmevia.i18n.app.ui.payment.channels

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.book.model.PaymentChannel

class ChannelsListAdapter :
    BaseQuickAdapter<PaymentChannel, BaseViewHolder>(R.layout.item_purchase_channels, ArrayList()) {
    var selectedItem: PaymentChannel? = null
        private set

    override fun convert(helper: BaseViewHolder, item: PaymentChannel) {
        helper.setText(R.id.tv_name, item.channelName)
        helper.setBackgroundRes(R.id.iv_icon, getChannelIcon(item))
        helper.getView<View>(R.id.clItem).setTag(R.id.item_data, item)
        helper.getView<View>(R.id.clItem).setOnClickListener(itemClickListener)
        // The mark shows only on rows equal to selectedItem by PaymentChannel equality.
        helper.setGone(R.id.iv_select, item == selectedItem)
        helper.setGone(R.id.pay_submit, helper.layoutPosition != data.size - 1)
        helper.addOnClickListener(R.id.pay_submit)
    }

    // Unknown channel codes fall back to the WeChat Pay icon
    fun getChannelIcon(item: PaymentChannel): Int = when (item.channelCode) {
        "alipay" -> R.drawable.icon_alipay
        else -> R.drawable.icon_wxpay
    }

    private val itemClickListener = View.OnClickListener {
        val data = it.getTag(R.id.item_data)
        if (data is PaymentChannel) {
            selectedItem = data
            // Rebinding every row moves the selection mark off the previously selected row.
            notifyDataSetChanged()
        }
    }

    override fun setNewData(data: MutableList<PaymentChannel>?) {
        if (data != null && data.size > 0) {
            // A null or empty list leaves the previous selection in place.
            selectedItem = data[0]
        }
        super.setNewData(data)
    }
}
