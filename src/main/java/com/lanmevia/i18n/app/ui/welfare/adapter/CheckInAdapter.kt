/*
 * Drives the check-in section of a vlayout DelegateAdapter as two rows: a header at position 0 and
 * a sign row holding a nested seven-column grid fed by CheckInItemAdapter. setData must come
 * first, since both rows stay hidden while checkInInfo is null; it stores the sign state, finds
 * today's entry and counts signed days. The sign button only forwards taps to the listener from
 * setOnSignListener. The caller then reports success through markSigned, which flips today's entry
 * to signed locally, recounts and rebinds. refreshDayItems rebuilds the shared itemAdapter from
 * checkInInfo on every sign-row bind.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.WelfareSign
import app.book.model.WelfareSignItem
import app.ui.grid.GridSpacingDecoration.Builder as GridSpacingDecorationBuilder
import app.util.indexOfFirst
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.sellano.maojiu.app.R
import androidx.constraintlayout.widget.ConstraintSet

class CheckInAdapter(private val context: Context, isSigned: Boolean) :

    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Starts false and is changed only by setData, setSigned and markSigned; it picks the button's
     * disabled signed look or its active check-in look.
     */
    private var isSigned = false  //是否签到过
    private var checkInInfo: WelfareSign? = null
    /**
     * Number of welfareList entries whose status is "signed", shown as the continuous check-in
     * count; setData and markSigned recompute it.
     */
    private var signedCount: Int = 0
    private var onSignListener: (() -> Unit)? = null
    /**
     * Position in welfareList of the entry whose date equals todayDate, found by setData; it is -1
     * until then, or when no entry matches.
     */
    private var todayIndex = -1
    /**
     * Scratch ConstraintSet reused for every header bind.
     */
    private val headerHelper = ConstraintSet()

    /**
     * One nested adapter instance shared by every sign-row holder this adapter creates;
     * refreshDayItems pushes the day list into it.
     */
    private val itemAdapter = CheckInItemAdapter(null)

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headerGroup: ConstraintLayout = view.findViewById(R.id.welfare_header_group)

        fun getHeaderGroup(): ConstraintLayout {
            return headerGroup
        }
    }

    inner class SignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val continuousCheckInText: TextView = view.findViewById(R.id.welfare_header_continuous_check_in)
        private val signList: RecyclerView = view.findViewById(R.id.welfare_sign_list)
        private val signInButton: TextView = view.findViewById(R.id.welfare_sign_in_action)

        fun getContinuousCheckInText(): TextView {
            return continuousCheckInText
        }

        fun getSignInButton(): TextView {
            return signInButton
        }

        fun getSignList(): RecyclerView {
            return signList

        }
    }

    /**
     * 签到
     */
    fun markSigned() {
        // Copies welfareList into a new list and replaces today's entry with a status-signed copy,
        // so the stored WelfareSign is swapped rather than mutated. For example, with 2 of 7
        // signed, today's flip gives signedCount 3. refreshDayItems still runs when checkInInfo is
        // null, but then it does nothing.
        isSigned = true
        checkInInfo?.let { data ->
            val list = ArrayList<WelfareSignItem>()
            list.addAll(data.welfareList)

            val checkItem = list[todayIndex].copy(status = "signed")
            list[todayIndex] = checkItem
            checkInInfo = data.copy(welfareList = list)
            signedCount = checkInInfo?.welfareList?.count {
                it.status == "signed"
            } ?: 0
            notifyDataSetChanged()
        }
        refreshDayItems()
    }

    fun setOnSignListener(listener: () -> Unit) {
        onSignListener = listener
    }

    fun setData(signed: Boolean, checkInInfo: WelfareSign) {
        this.isSigned = signed
        this.checkInInfo = checkInInfo
        // The first matching date wins; e.g. a todayDate matching the third entry gives todayIndex
        // 2.
        todayIndex = checkInInfo.welfareList.indexOfFirst {
            it.date == checkInInfo.todayDate
        }
        signedCount = checkInInfo.welfareList.count { it.status == "signed" }
        notifyDataSetChanged()
    }

    fun setSigned(state: Boolean) {
        isSigned = state
        notifyDataSetChanged()
    }

    fun refreshDayItems() {
        // Wraps every entry as a DayItem; an empty list leaves the grid's previous data in place.
        checkInInfo?.welfareList?.map { CheckInItemAdapter.DayItem(it) }?.let {
            if (it.isNotEmpty()) {
                itemAdapter.setNewData(it)
            }

        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Zero rows until setData supplies data, then always the header plus the sign row.
        return if (checkInInfo == null) 0 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        checkInInfo?.also {
            if (holder is HeaderViewHolder) {
                // Copies the header group's current constraints and applies them back to the same
                // group.
                headerHelper.clone(holder.getHeaderGroup())
                headerHelper.applyTo(holder.getHeaderGroup())
            } else if (holder is SignViewHolder) {
                holder.getContinuousCheckInText().setText("$signedCount")

                val signInButton = holder.getSignInButton()
                // When signed, the button is disabled with the checked label. Otherwise its label
                // is the check-in text followed by today's finalPremium, and taps go to
                // onSignListener.
                when {
                    isSigned -> {
                        signInButton.setBackgroundResource(R.drawable.bg_sign_checked)
                        signInButton.text = context.getString(R.string.welfare_sign_checked)
                        signInButton.isEnabled = false
                    }
                    else -> {
                        signInButton.setBackgroundResource(R.drawable.bg_welfare_check_in)
                        signInButton.text =
                            context.getString(R.string.lijiqiandao) + it.welfareList[todayIndex].finalPremium
                        signInButton.isEnabled = true
                        signInButton.setOnClickListener {
                            onSignListener?.invoke()
                        }

                    }
                }
                // Each sign-row bind resubmits the day list to the nested grid.
                refreshDayItems()

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 maps to the header type 0; every other position maps to the sign-row type 1.
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.welfare_item_header, parent, false))
            else -> {
                val holder = SignViewHolder(
                    inflater.inflate(R.layout.welfare_sign_list, parent, false)
                )
                holder.getSignList().run {
                    // Seven entries per grid row.
                    layoutManager = GridLayoutManager(this@CheckInAdapter.context, 7)
                    itemAnimator = null
                    setHasFixedSize(true)
                    addItemDecoration(
                        GridSpacingDecorationBuilder().apply {
                            setEdge(16)
                            setFirstRowTopAndBottom(12, 12)
                            setSpacingAndRowTop(14, 0)
                        }.build()
                    )
                }
                holder.getSignList().adapter = itemAdapter
                itemAdapter.bindToRecyclerView(holder.getSignList())
                val signInButton = holder.getSignInButton()
                // Sets up the button once at creation with the same rules as onBindViewHolder; the
                // label is filled only if checkInInfo is already present.
                when {
                    isSigned -> {
                        signInButton.setBackgroundResource(R.drawable.bg_sign_checked)
                        signInButton.text = context.getString(R.string.welfare_sign_checked)
                        signInButton.isEnabled = false
                    }
                    else -> {
                        signInButton.setBackgroundResource(R.drawable.bg_welfare_check_in)
                        checkInInfo?.also {
                            signInButton.text =
                                context.getString(R.string.lijiqiandao) + it.welfareList[todayIndex].finalPremium
                        }
                        signInButton.isEnabled = true
                        signInButton.setOnClickListener {
                            onSignListener?.invoke()
                        }

                    }
                }
                holder

            }
        }
    }
}
