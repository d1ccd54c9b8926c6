/*
 * Renders a list that mixes title rows and account-binding rows, with each row's layout chosen by
 * the getItemType of its entry. TitleItem maps to TYPE_TITLE and item_bind_title, which convert
 * leaves as inflated. BindItem wraps a BindModel and maps to TYPE_LEVEL_1, whose row shows the
 * service, nickname, icon and a bind button. The adapter starts empty, and rows are supplied from
 * outside.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sellano.maojiu.app.R
import app.bind.BindModel
import java.util.ArrayList

internal class BindAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    companion object {
        /**
         * These values are what the item classes return, and they are the keys addItemType
         * registers layouts under.
         */
        const val TYPE_LEVEL_1 = 1
        const val TYPE_TITLE = 2
    }

    init {
        addItemType(TYPE_LEVEL_1, R.layout.item_bind)
        addItemType(TYPE_TITLE, R.layout.item_bind_title)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            TYPE_TITLE -> {

            }
            TYPE_LEVEL_1 -> {
                // Rows of this type are expected to hold a BindItem; any other entry makes the
                // cast throw.
                val bindItem = item as BindAdapter.BindItem
                val bindModel = bindItem.bindModel
                // The nickname view is visible only when snsNick is non-empty, so "" hides it. The
                // bind flag sets all three looks of bind_check. When bound, it uses
                // bind_check_binded, colour #333333 and bg_unbind_action. When unbound, it uses
                // bind_check_to_bind, colorAccent and bg_bind_action.
                helper.setText(R.id.bind_sns, bindModel.sns)
                        .setText(R.id.bind_sns_name, bindModel.snsNick)
                        .setImageResource(R.id.bind_icon,bindModel.iconRes)
                        .setGone(R.id.bind_sns_name,bindModel.snsNick.length>0)
                        .setText(R.id.bind_check,if(bindModel.bind) R.string.bind_check_binded else R.string.bind_check_to_bind)
                        .setTextColor(R.id.bind_check,if(bindModel.bind) Color.parseColor("#333333") else ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setBackgroundRes(R.id.bind_check,if(bindModel.bind) R.drawable.bg_unbind_action else R.drawable.bg_bind_action)

            }
        }
    }

    class TitleItem(): MultiItemEntity {
        override fun getItemType(): Int {
            return TYPE_TITLE
        }
    }

    class BindItem(val bindModel: BindModel) : MultiItemEntity {

        override fun getItemType(): Int {
            return TYPE_LEVEL_1
        }
    }
}
