/*
 * Renders each reward tier as value plus coin_name, with an image. It shows the selection marker
 * only at selectedPosition and registers item_reward_view child clicks for the dialog's listener.
 */
package com.lanmevia.i18n.app.ui.gift

import app.book.model.RewardItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {
    /**
     * Callers must call notifyDataSetChanged after changing this.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, rewardItem: RewardItem) {
        helper.setText(R.id.item_reward_coin, rewardItem.value.toString() + rewardItem.coin_name)
            .setVisible(R.id.item_reward_selected, selectedPosition == helper.adapterPosition)
            .addOnClickListener(R.id.item_reward_view).setTag(R.id.item_reward_view, rewardItem)
            .setImageResource(R.id.item_reward_image, rewardItem.img)
    }
}
