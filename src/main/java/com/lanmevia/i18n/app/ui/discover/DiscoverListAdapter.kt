/*
 * List adapter for rank names in which the row at selectedPosition is highlighted. convert styles
 * each row by comparing its position with that index, so setSelectedPosition stores the index and
 * redraws every row.
 */
package com.lanmevia.i18n.app.ui.discover

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.book.model.RankName
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

class DiscoverListAdapter : BaseQuickAdapter<RankName, BaseViewHolder>(R.layout.item_discover_select) {

    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, rankName: RankName) {
        val name = helper.getView<TextView>(R.id.discover_select_name)

        name.text = rankName.name
        // Both branches set the line, background, typeface, size and color, because recycled views
        // keep the previous row's styling.
        if (helper.layoutPosition == selectedPosition) {
            helper.setVisible(R.id.line, true)
            helper.itemView.background = ContextCompat.getDrawable(mContext, R.drawable.bg_discover_select)
            name.typeface = Typeface.DEFAULT_BOLD
            name.setTextSize(COMPLEX_UNIT_SP, 14f)
            name.setTextColor(Color.parseColor("#33A7FF"))
        } else {
            helper.setVisible(R.id.line, false)
            name.typeface = Typeface.MONOSPACE
            helper.itemView.setBackgroundColor(Color.TRANSPARENT)
            name.setTextSize(COMPLEX_UNIT_SP, 13f)
            name.setTextColor(Color.parseColor("#999999"))
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        this.notifyDataSetChanged()
    }

    /**
     * Uses the item's type, converted with toLong(), as the stable id. If the item or its type is
     * null, the id is -1. The inner return exits getItemId directly.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.run {
            return this.type?.toLong() ?: -1
        }?: -1
    }
}
