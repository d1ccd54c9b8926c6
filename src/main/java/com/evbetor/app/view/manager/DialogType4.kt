/*
 * Shows a wrapper-based dialog that lists recommended books vertically, with each row showing a
 * cover, a name and a subclass name. initView inflates the binding and hands its root to
 * showDialog. setStatsInfo then fills the title and the list from the popup detail, and initData
 * wires the cancel button. Tapping a row reads the book id back from the adapter, logs a
 * dialog_recommend_book event carrying that id, and opens the book detail screen.
 */
package com.evbetor.app.view.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.Book
import app.dialog2.DialogWrapper
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.service.ServiceLocator
import app.ui.binding.DialogUserActionType4Binding
import app.ui.image.ImageLoader

class DialogType4(context: Context): DialogWrapper(context) {
    /**
     * Set only in initView, so setStatsInfo and initData throw if they run before it.
     */
    private lateinit var mBinding: DialogUserActionType4Binding
    override fun initView() {
        mBinding = DialogUserActionType4Binding.inflate(LayoutInflater.from(context), null, false)
        showDialog(mBinding.root)
    }

    override fun setStatsInfo(detail: UserActionPopDetail) {
        super.setStatsInfo(detail)
        mBinding.titleText.text = detail.title
        val layoutManager = LinearLayoutManager(context)
        mBinding.typeList.layoutManager = layoutManager
        val adapter = ExitDialogUserActionPopActionDetailAdapter()
        // The touch listener sits on the RecyclerView rather than the adapter, so positions come
        // from the list and are resolved through the adapter captured here.
        mBinding.typeList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // getItemId is overridden to return the book's id, so a row at position 2 that
                // holds book 5301 gives novelId 5301, not 2.
                val novelId = adapter.getItemId(position).toInt()
                val map: HashMap<String, String> = HashMap()
                map["book_id"] = novelId.toString()
                AnalyticsSdk.logEvent("dialog_recommend_book", ServiceLocator.userId, map)
                BookDetailActivity.launch(context, novelId)
            }
        })
        // Data is handed over before the adapter is attached, so the first layout already has
        // every row.
        adapter.setNewData(detail.books)
        mBinding.typeList.adapter = adapter
    }
    override fun setConfirmListener(listener: View.OnClickListener?) {
        setCancelClickListener(listener)
    }

    override fun setCancelListener(listener: View.OnClickListener?) {
        setConfirmClickListener(listener)
    }

    override fun initData() {
        mBinding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }

    }

    class ExitDialogUserActionPopActionDetailAdapter :
            BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {
        override fun getItemId(position: Int): Long {
            // Uses the book id as the item id. The !! throws if no book exists at the position.
            return getItem(position)!!.id.toLong()
        }

        override fun convert(helper: BaseViewHolder, book: Book) {
            // The !! throws for a book with no cover. default_cover covers only a failed or
            // pending load.
            ImageLoader.with(helper.itemView.context)
                    .load(book.cover!!.vert)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .transition(withCrossFade())
                    .into(helper.getView<AppCompatImageView>(R.id.dialog_item_book_cover))

            helper.setText(R.id.dialog_item_book_name, book.name)
                    .setText(R.id.dialog_item_book_category, book.subclassName)
        }
    }
}
