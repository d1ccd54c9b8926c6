/*
 * Renders each check-in day as a grid cell for CheckInAdapter's nested list, choosing the cell
 * style by view type: 1 for DayItem, 3 for MidItem and 7 for PremiumItem. Each wrapper exposes a
 * WelfareSignItem through day, and convert reads its finalPremium, signedDay, status and iconUrl.
 * A status of "signed" switches a cell to the signed colors and backgrounds. Other days keep the
 * unsigned look, or, for types 3 and 7, show an icon from iconUrl when one is set. While binding,
 * the view of the first unsigned cell seen is kept in firstUnsignedView.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.book.model.WelfareSignItem
import app.ui.image.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sellano.maojiu.app.R

class CheckInItemAdapter(list: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Set by the first convert call that meets an unsigned day and never reset in this class, so
     * it keeps that view across later rebinds and data changes.
     */
    private var firstUnsignedView: View? = null

    init {
        // Maps view type 1, which DayItem reports, to the item_welfare_sign layout.
        addItemType(1, R.layout.item_welfare_sign)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                // Type 1 shows the bare premium number, while types 3 and 7 prefix it with a plus
                // sign, e.g. 5 becomes "+5".
                val day = item as DayItem
                val icon = helper.getView<TextView>(R.id.item_welfare_sign_premium)
                helper.setText(R.id.item_welfare_sign_premium, day.day.finalPremium.toString())
                val day_icon = helper.getView<TextView>(R.id.item_welfare_sign_icon)
                // Checked before the status styling, so the first unsigned day in bind order is
                // captured whatever its type.
                if (null == firstUnsignedView && day.day.status != "signed") {
                    firstUnsignedView = helper.itemView
                }
                helper.setText(
                    R.id.item_welfare_day,
                    mContext.getString(R.string.welfare_sign_item_hint, day.day.signedDay)
                )

                // Both branches set a text color and a background, so a recycled cell never keeps
                // the other state's look.
                if (day.day.status == "signed") {
                    icon.setTextColor(Color.parseColor("#CACACA"))
                    day_icon.setBackgroundResource(R.drawable.bg_welfare_signed)
                } else {
                    icon.setTextColor(Color.parseColor("#999999"))
                    day_icon.setBackgroundResource(R.drawable.bg_welfare_un_sign)
                }

            }
            3 -> {
                val day = item as MidItem
                val icon = helper.getView<TextView>(R.id.item_welfare_sign_premium)
                val des = helper.getView<TextView>(R.id.item_welfare_sign_desc)
                // Formats finalPremium with %d, so 10 renders as "+10".
                val premium = String.format("+%d", day.day.finalPremium)
                helper.setText(R.id.item_welfare_sign_premium, premium)
                helper.setText(R.id.item_welfare_sign_desc, mContext.getString(R.string.welfare_sign_item_hint, day.day.signedDay))
                val day_mid = helper.getView<View>(R.id.item_mid)
                val day_icon = helper.getView<ImageView>(R.id.item_welfare_sign_icon)

                val imageLoader = ImageLoader.with(day_icon)
                if (null == firstUnsignedView && day.day.status != "signed") {
                    firstUnsignedView = helper.itemView
                }
                when {
                    // Signed takes priority over iconUrl. A non-empty iconUrl on an unsigned day
                    // only swaps the icon and leaves the text colors and the item_mid background
                    // untouched.
                    day.day.status == "signed" -> {

                        des.setTextColor(Color.parseColor("#ff333333"))
                        icon.setTextColor(Color.parseColor("#ff666666"))
                        day_mid.setBackgroundResource(R.drawable.bg_welfare_signed)
                        imageLoader.load(R.drawable.bg_welfare_sign_signed).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)

                    }
                    day.day.iconUrl.isNotEmpty() -> {
                        imageLoader.load(day.day.iconUrl).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)
                    }
                    else -> {
                        des.setTextColor(Color.parseColor("#ffffffff"))
                        icon.setTextColor(Color.parseColor("#ffffffff"))
                        day_mid.setBackgroundResource(R.drawable.bg_welfare_sign_mid)
                        imageLoader.load(R.drawable.bg_welfare_sign_unsign3).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)
                    }
                }

            }
            7 -> {
                val day = item as PremiumItem
                val icon = helper.getView<TextView>(R.id.item_welfare_sign_premium)
                val des = helper.getView<TextView>(R.id.item_welfare_sign_desc)
                val premium = String.format("+%d", day.day.finalPremium)

                helper.setText(R.id.item_welfare_sign_premium, premium)
                helper.setText(R.id.item_welfare_sign_desc, mContext.getString(R.string.welfare_sign_item_hint, day.day.signedDay))

                val day_mid = helper.getView<View>(R.id.item_mid)
                val day_icon = helper.getView<ImageView>(R.id.item_welfare_sign_icon)
                val imageLoader = ImageLoader.with(day_icon)
                if (null == firstUnsignedView && day.day.status != "signed") {

                    firstUnsignedView = helper.itemView
                }
                when {
                    // Same order as type 3; the unsigned fallback differs only in its colors,
                    // background and placeholder drawable.
                    day.day.status == "signed" -> {
                        des.setTextColor(Color.parseColor("#ff333333"))
                        icon.setTextColor(Color.parseColor("#ff666666"))
                        day_mid.setBackgroundResource(R.drawable.bg_welfare_signed)
                        imageLoader.load(R.drawable.bg_welfare_sign_signed).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)

                    }
                    day.day.iconUrl.isNotEmpty() -> {
                        imageLoader.load(day.day.iconUrl).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)
                    }
                    else -> {
                        des.setTextColor(Color.parseColor("#ff333333"))
                        icon.setTextColor(Color.parseColor("#ffFF0000"))
                        day_mid.setBackgroundResource(R.drawable.bg_welfare_un_sign)
                        imageLoader.load(R.drawable.bg_welfare_sign_unsign).transition(DrawableTransitionOptions.withCrossFade()).into(day_icon)
                    }
                }

            }
        }


    }

    /**
     * Counts every item in data, whatever its type.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Wraps one WelfareSignItem as a type-1 cell; CheckInAdapter builds one of these for every
     * entry.
     */
    class DayItem(private val item: WelfareSignItem) : MultiItemEntity {  //普通签到item
        val day: WelfareSignItem
            get() = item

        override fun getItemType(): Int {
            return 1
        }
    }

    class MidItem : MultiItemEntity {

        /**
         * lateinit: it must be assigned before convert reads day, or the access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: WelfareSignItem
        val day: WelfareSignItem
            get() = item

        override fun getItemType(): Int {
            return 3
        }
    }

    class PremiumItem : MultiItemEntity {
        /**
         * Same contract as MidItem.item, but the cell reports type 7.
         */
        lateinit var item: WelfareSignItem
        val day: WelfareSignItem
            get() = item

        override fun getItemType(): Int {
            return 7
        }
    }
}
