/*
 * Shows a list of benefit tasks split into two tabs: daily items and one-time items that have not
 * yet been received. The list is shown through a vlayout DelegateAdapter with a linear layout.
 * Position 0 is always a header row, and every later position maps to index position-1 of
 * whichever list tabIndex selects. setBenefits fills both lists and picks the starting tab. Tab
 * clicks, markReceived and the item action listener all work through that same position scheme, so
 * the header offset must be kept consistent across getItem, getItemCount and the notify calls.
 */
package app.welfare.benefit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.book.model.BenefitItem
import app.book.model.Benefits
import app.ui.dimen.DimenUtil
import app.ui.widget.tab.TabTextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.sellano.maojiu.app.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class BenefitsAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of the tapped action view, which includes the header row, so
     * callers should pass it to getItem rather than index the lists directly.
     */
    private var listener: ((Int) -> Unit)? = null
    /**
     * Zero selects dayItems and any other value selects praiseItems; getItem, getItemCount,
     * markReceived and the header highlight all read it.
     */
    private var tabIndex = 0
    /**
     * Holds one title per non-empty list, in day-then-one-time order, so when both exist a title's
     * index matches the tabIndex it selects.
     */
    private var titles = arrayListOf<String>()
    private var dayItems = arrayListOf<BenefitItem>()
    private var praiseItems = arrayListOf<BenefitItem>()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    fun setTabIndex(index: Int) {
        tabIndex = index
        notifyDataSetChanged()
    }

    /**
     * Subtracts one to skip the header row; for example, position 3 on tab 0 returns dayItems[2].
     * Position 0 is not valid here.
     */
    fun getItem(position: Int): BenefitItem {
        return if (tabIndex == 0) {
            dayItems[position - 1]
        } else {
            praiseItems[position - 1]
        }
    }

    /**
     * Builds a fresh navigator on every header bind, so titles always reflect the latest
     * setBenefits call.
     */
    private fun bindIndicator(context: Context, indicator: MagicIndicator) {
        val navigator = CommonNavigator(context)
        navigator.run {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    val title = TabTextView(context, true)
                    title.run {
                        normalColor = Color.parseColor("#000000")
                        selectedColor = Color.parseColor("#EC5C6D")
                        text = titles[index]
                        setTextSizes(15, 13)
                        setOnClickListener {
                            // Switching tabs rebinds the whole list, including the header, which
                            // then re-highlights the chosen title.
                            setTabIndex(index)
                        }
                    }
                    return title
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        mode = 1
                        lineWidth = DimenUtil.dp(21f)
                        roundRadius = 10f
                        yOffset = DimenUtil.dp(8f)
                        setColors(Color.parseColor("#EC5C6D"))
                    }
                }

            }
        }
        indicator.navigator = navigator
    }

    /**
     * Marks the first item with the given id in the current tab only as received, so the row
     * redraws with a disabled action. Negative ids and ids not found are ignored.
     */
    fun markReceived(id: Int){
        if(id<0){
            return
        }
        if(tabIndex==0){
            dayItems.forEachIndexed { index, item ->
                if(item.id==id){
                    dayItems[index] = item.copy(statusCode = "already_received")
                    // The list index is shifted by one because of the header row: list index 0 is
                    // adapter position 1.
                    notifyItemChanged(index+1)
                    return
                }
            }
        }else{
            praiseItems.forEachIndexed { index, item ->
                if(item.id==id){
                    praiseItems[index] = item.copy(statusCode = "already_received")
                    notifyItemChanged(index+1)
                    return
                }
            }
        }
    }

    /**
     * Replaces all data. Daily items are kept whole, while one-time items are kept only if their
     * status is not already_received. A tab title is added only for a list that ends up non-empty.
     */
    fun setBenefits(benefits: Benefits) {
        dayItems.clear()
        praiseItems.clear()
        titles.clear()
        if (benefits.welfareList.isNotEmpty()) {
            titles.add(context.getString(R.string.benefits_mission_day_hint))
            dayItems.addAll(benefits.welfareList)
        }
        // For example, if onceList holds three items and one is already_received, the praise title
        // is added along with the other two items.
        if (benefits.onceList.any { it.statusCode != "already_received" }) {
            titles.add(context.getString(R.string.benefits_mission_praise_hint))
            praiseItems.addAll(benefits.onceList.filter { it.statusCode != "already_received" })
        }
        // Falls back to tab 1 when there are no daily items. In that case titles has at most one
        // entry, so the header shows its single-title group and no tab strip.
        tabIndex = if (dayItems.isEmpty()) 1 else 0
        notifyDataSetChanged()
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INDICATOR -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.welfare_item_benefit_title, parent, false)
                IndicatorHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_benefits, parent, false)
                val holder = BenefitViewHolder(itemView)
                // The click reads adapterPosition when the tap happens rather than capturing a
                // position at bind time, so it stays correct after the holder is recycled.
                holder.actionView.setOnClickListener {
                    listener?.invoke(holder.adapterPosition)
                }
                holder
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IndicatorHolder) {
            // The tab strip is shown only when both lists are present; otherwise the single-title
            // group is shown instead.
            if (titles.size > 1) {
                val context = holder.itemView.context
                this.bindIndicator(context, holder.indicator)
                // Highlights the title for the current tab, since the navigator that was just
                // rebuilt starts with no selection.
                holder.indicator.navigator.onPageSelected(tabIndex)
                holder.indicator.visibility = View.VISIBLE
                holder.singleGroup.visibility = View.GONE
            } else {
                holder.singleGroup.visibility = View.VISIBLE
                holder.indicator.visibility = View.GONE
            }
        } else if (holder is BenefitViewHolder) {
            val item = getItem(position)

            // The reward is shown as "×" followed by rewardValue, and the row's look depends on
            // statusCode.
            holder.titleView.text = item.taskName
            holder.coinCountView.text = "×" + item.rewardValue
            holder.captionView.text = item.desc
            when (item.statusCode) {
                "hang_in_the_air" -> {
                    //进度
                    if (item.max > 0) {
                        // With a positive max, a progress bar and text replace the action. For
                        // example, progress 3 and max 10 show "3" and "/10" followed by
                        // progressUnit.
                        holder.progressGroup.visibility = View.VISIBLE
                        holder.actionView.visibility = View.GONE
                        holder.progressBar.progress = item.progress
                        holder.progressBar.max = item.max
                        holder.progressMaxView.text = "/" + item.max + item.progressUnit
                        holder.progressTitleView.text = item.progress.toString()
                    } else {
                        // Without a max, the row shows the item's own action text as an enabled
                        // button.
                        holder.progressGroup.visibility = View.GONE
                        holder.actionView.visibility = View.VISIBLE
                        holder.actionView.setTextColor(ContextCompat.getColor(context, R.color.selecter_mission_peroceed_text_color))
                        holder.actionView.text = item.action
                        holder.actionView.setBackgroundResource(R.drawable.selecter_mission_peroceed)
                        holder.actionView.isEnabled = true
                    }

                }
                "cancel" -> {

                }
                "receive" -> {
                    // A receivable item gets an enabled button with the accomplish label.
                    holder.progressGroup.visibility = View.GONE
                    holder.actionView.visibility = View.VISIBLE
                    holder.actionView.setBackgroundResource(R.drawable.bg_border_mission_proceed)
                    holder.actionView.setTextColor(Color.WHITE)
                    holder.actionView.text = context.getString(R.string.benefits_accomplish)
                    holder.actionView.isEnabled = true
                }
                "already_received" -> {
                    // A received item's button is disabled, so its click listener cannot fire.
                    holder.progressGroup.visibility = View.GONE
                    holder.actionView.visibility = View.VISIBLE
                    holder.actionView.setBackgroundResource(R.drawable.bg_border_accent)
                    holder.actionView.setTextColor(Color.parseColor("#BBBBBB"))
                    holder.actionView.text = context.getString(R.string.benefits_received)
                    holder.actionView.isEnabled = false
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header. Every other position uses the normal item layout.
        return if (position == 0) {
            VIEW_TYPE_INDICATOR
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * Returns zero when the selected list is empty, so even the header is hidden. Otherwise it
     * returns the list size plus one for the header; for example, three daily items give a count
     * of four.
     */
    override fun getItemCount(): Int {
        return if (tabIndex == 0) {
            if (dayItems.isEmpty()) {
                0
            } else {
                1 + dayItems.size
            }
        } else {
            if (praiseItems.isEmpty()) {
                0
            } else {
                1 + praiseItems.size
            }
        }
    }

    inner class IndicatorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val indicator = itemView.findViewById<MagicIndicator>(R.id.magic_indicator)
        val singleGroup = itemView.findViewById<View>(R.id.magic_indicator_single_group)
    }

    inner class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = itemView.findViewById<TextView>(R.id.item_benefits_title)
        val coinCountView = itemView.findViewById<TextView>(R.id.item_benefits_coin_count)
        val captionView = itemView.findViewById<TextView>(R.id.item_benefits_caption)
        val actionView = itemView.findViewById<TextView>(R.id.item_benefits_action)
        val progressGroup = itemView.findViewById<View>(R.id.item_benefits_mission_progress_group)
        val progressTitleView = itemView.findViewById<TextView>(R.id.item_benefits_mission_progress_title)
        val progressMaxView = itemView.findViewById<TextView>(R.id.item_benefits_mission_progress_max)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.item_benefits_mission_progress)
    }

    private companion object {
        /**
         * The two view type values only need to differ from each other.
         */
        const val VIEW_TYPE_NORMAL = 0x5
        const val VIEW_TYPE_INDICATOR = 0x4
    }

}
