/*
 * Binds search filter conditions to list rows, showing the part of each condition's name between
 * its first and last comma. Checked conditions are drawn blue and bold. The owner sets
 * selectedPosition, and a checked row gets the larger text size only while that value is 0.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import app.search.model.SearchCondition

class SearchConditionAdapter : BaseQuickAdapter<SearchCondition, BaseViewHolder>(
    R.layout.item_search_condition, ArrayList()
) {

    /**
     * This value is read only in convert, so rows that are already bound keep their size until
     * they are bound again.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: SearchCondition) {
        // For "x,Name,y" the start is 1+1=2 and the end is 6, which gives "Name".
        val raw = item.getSearchName()
        // The display name sits between the first and the last comma
        val name = raw.substring(
            startIndex = item.getSearchName().indexOf(",") + 1,
            endIndex = item.getSearchName().lastIndexOf(",")
        )
        helper.setText(R.id.item_search_condition_name, name)
            .setGone(R.id.item_search_condition_indicator, false)
            .setTextColor(
                R.id.item_search_condition_name,
                if (item.check) Color.parseColor("#33A7FF") else Color.parseColor("#889093")
            )

        val tvName = helper.getView<TextView>(R.id.item_search_condition_name)
        tvName.textSize = if (item.check && selectedPosition == 0) 18f else 14f
        tvName.typeface = if (item.check)
            Typeface.defaultFromStyle(Typeface.BOLD)
        else
            Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
