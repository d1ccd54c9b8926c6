/*
 * Binds NewMessage rows, showing each message's content with tappable links, its title and a
 * formatted time, and keeps a set of selected message ids. Selection counts go out through
 * BehaviorSubjects exposed as read-only Observables, so a new subscriber first receives the latest
 * value. Link taps open through NavigationRouter only while edit mode is off.
 */
package com.lanmevia.i18n.app.ui.message

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.collection.ArraySet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.book.model.NewMessage
import app.util.ClickableTextParser
import app.util.DateUtils
import app.base.navigation.NavigationRouter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MessageListAdapter : BaseQuickAdapter<NewMessage, BaseViewHolder>(R.layout.item_message1, ArrayList()), ClickableTextParser.OnLinkClickListener {

    /**
     * Keyed by message id rather than position, so each toggle adds or removes exactly one id.
     */
    private val selectedIds: MutableSet<Int>
    private var viewType: Int = 1
    private val editModeSubject = BehaviorSubject.create<Boolean>()
    private val selectedCountSubject = BehaviorSubject.create<Int>()

    var isEditMode: Boolean = false
        private set

    /**
     * Every row reports the same type, viewType, which starts at 1; convert and onBindViewHolder
     * both test this value.
     */
    override fun getDefItemViewType(position: Int): Int {
        return viewType
    }

    init {
        this.selectedIds = ArraySet<Int>()
    }

    /**
     * The list is copied into a new ArrayList, so the adapter's own appends never touch the
     * caller's list, and null yields an empty list.
     */
    override fun setNewData(data: List<NewMessage>?) {
        this.mData = if (data == null) ArrayList() else ArrayList(data)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, positions, payloads)
        val viewType = getItemViewType(positions)
        when (viewType) {
            0, 1 -> convert(holder, getItem(positions))
        }
    }

    fun getDataSize(): Int {
        return data.size
    }

    override fun onLinkClick(url: String) {
        if (!isEditMode) {
            NavigationRouter().openUrl(mContext, url)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewMessage) {
        if (viewType == 1) {
            // Each bind builds a new parser with this adapter as its link listener, so link taps
            // come back through onLinkClick.
            val parser = ClickableTextParser(item.content)
            parser.setOnLinkClickListener(this)
            parser.parse()
            val descTextView = helper.getView<TextView>(R.id.item_message_desc)
            descTextView.movementMethod = LinkMovementMethod.getInstance()
            descTextView.text = parser.toSpannable(mContext)
            helper.setText(R.id.item_message_title, item.title)
                    .setText(R.id.item_message_time_stamp, DateUtils.formatDateTime(item.addTime * 1000L))
        }
    }

    public override fun getItem(position: Int): NewMessage {
        // Adapter positions count header rows, so the header count is subtracted: with one header,
        // position 3 reads mData[2].
        return mData[position - headerLayoutCount] as NewMessage
    }

    val selectedCount: Int
        get() = selectedIds.size

    fun observeEditMode(): Observable<Boolean> {
        return editModeSubject.hide()
    }

    fun observeSelectedCount() = selectedCountSubject.hide()

    fun toggleSelection(itemPosition: Int) {
        val message = getItem(itemPosition)
        if (selectedIds.contains(message.id)) {
            selectedIds.remove(message.id)
        } else {
            selectedIds.add(message.id)
        }
        // The new count is emitted before the row is rebound, and the row is refreshed alone with
        // its position as payload.
        selectedCountSubject.onNext(selectedCount)
        this.notifyItemChanged(itemPosition, itemPosition)
    }
}
