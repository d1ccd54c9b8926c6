/*
 * Shows a full-width, centred dialog fragment with a horizontal list of recommended books, each
 * row with a shelf button. The popup detail travels through the arguments: setStatsInfo stores it,
 * and onAttach reads it back, builds the view model and starts loading. onViewCreated then fills
 * the list and subscribes to the shelf book ids. Each id batch replaces the adapter's id set,
 * which relabels matching rows and disables their button. View subscriptions are cleared in
 * onDestroyView, and the view model only in onDestroy.
 */
package com.evbetor.app.view.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.Book
import app.dialog2.DialogController
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.service.ServiceLocator
import app.ui.binding.UserActionType6Binding as DialogUserActionType6Binding
import app.ui.image.ImageLoader
import app.ui.status.GravitySnapHelper
import analytics.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DialogType6 : DialogFragment(), DialogController {

    private lateinit var mBinding: DialogUserActionType6Binding

    private lateinit var mActionDetail: UserActionPopDetail

    /**
     * Built lazily on first use, because mActionDetail is only set by setStatsInfo, or by onAttach
     * from the arguments. Touching this before then throws.
     */
    private val mViewModel: DialogType6ViewModel by lazy {
        DialogType6ViewModel(ServiceLocator.bookDetailRepository,
                mActionDetail
        )
    }

    private val disposables = CompositeDisposable()

    private var bookListAdapter: BookListAdapter? = null
    /**
     * Event name passed to Analytics.trackPositionEvent on item taps. It stays empty unless
     * setEventId runs first.
     */
    private var page = ""

    override fun setEventId(page: String) {
        this.page = page
    }

    override fun setConfirmListener(listener: View.OnClickListener?) {
        // Stored for the close button, which calls it after dismissing.
        clickListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener?) {

    }
    override fun setCanceledOnTouchOutside(cancel: Boolean) {

    }
    /**
     * Must be called before the fragment attaches. onAttach builds the view model from this
     * detail, and setupRecyclerView reads it. It is kept in the arguments, so a dialog that the
     * system restores gets it back.
     */
    override fun setStatsInfo(detail: UserActionPopDetail) {
        this.mActionDetail = detail
        arguments = Bundle().apply { putSerializable("detail", detail) }
        detail.books
    }

    override fun show() {

    }
    private var clickListener: View.OnClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Re-read even when setStatsInfo already set it, so a restored fragment, whose field
        // starts uninitialised, still has the detail before the next line first touches
        // mViewModel.
        mActionDetail = requireArguments().getSerializable("detail") as UserActionPopDetail
        // Loading starts before the view exists. The ids reach the list later through the stream
        // subscribed in onViewCreated.
        mViewModel.loadData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogUserActionType6Binding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here rather than in onDestroyView, so the view model's work survives a view
        // being torn down and rebuilt.
        mViewModel.clear()
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the container usable, so a recreated view can add its
        // subscription again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // 设置dialog的显示大小
            it.setLayout(-1, -2)
            // 将背景设置成一个透明色的背景层
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before subscribeBookIds, because the subscriber writes into bookListAdapter,
        // which setupRecyclerView creates.
        setupRecyclerView()
        setupCloseButton()
        subscribeBookIds()
    }

    private fun setupCloseButton() {
        mBinding.btnClose.setOnClickListener {
            dismiss()
            // Dismisses first, then hands the click to the listener given through
            // setConfirmListener, if any.
            clickListener?.onClick(it)
        }
    }

    private fun setupRecyclerView() {
        // The id set starts empty, so every row shows the add label with an enabled button until
        // the first id batch arrives.
        bookListAdapter = BookListAdapter(mActionDetail.title, mutableSetOf())

        mBinding.rvRecommendBookList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = bookListAdapter
            addItemDecoration(SpaceItemDecoration())
        }
        val mSnapHelper = GravitySnapHelper(Gravity.CENTER, true)
        mSnapHelper.attachToRecyclerView(mBinding.rvRecommendBookList)

        bookListAdapter?.run {
            setNewData(mActionDetail.books)
            setOnItemClickListener { _, _, position ->
                Analytics.trackPositionEvent(page, mActionDetail.id.toString())
                // The item id is the book id. If the adapter is gone, the launch falls back to id
                // 0.
                val novelId = bookListAdapter?.getItemId(position)
                val activity = requireContext()
                BookDetailActivity.launch(activity, novelId?.toInt() ?: 0)
                AnalyticsSdk.logEvent("dialog_recommend_book", ServiceLocator.userId, mapOf(
                        "book_id" to novelId.toString()
                ))
            }
            // Only btn_add_library is registered for child clicks in convert, and the id check
            // keeps any other view out.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_add_library) {
                    mViewModel.addToBookshelf(bookListAdapter?.getItemId(position)?.toInt() ?: 0)
                }
            }
        }
    }

    private fun subscribeBookIds() {
        // The view model's stream keeps its latest value, so ids emitted after onAttach but before
        // this subscription still arrive here.
        val subscribe = mViewModel.bookIdsStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    bookListAdapter?.updateBookIds(it.toSet())
                }
                .subscribe()
        disposables.add(subscribe)
    }

    class BookListAdapter(
            private val title: String,
            private var bookIds: MutableSet<Int>
    ) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_user_action_dialog_book) {
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }

        override fun convert(helper: BaseViewHolder, item: Book?) {
            // Example: with bookIds {12}, a book with id 12 shows already_bookshelf and a disabled
            // button, while a book with id 7 shows add_to_bookshelf and stays enabled. A null item
            // never matches.
            val isAdded = bookIds.contains(item?.id)
            helper.setText(R.id.tv_title, title)
                    .setText(R.id.book_name, item?.name)
                    .setText(R.id.btn_add_library, if (isAdded) R.string.already_bookshelf else R.string.add_to_bookshelf)
                    .setEnabled(R.id.btn_add_library, !isAdded)
                    .addOnClickListener(R.id.btn_add_library)

            ImageLoader.with(helper.itemView.context)
                    .load(item?.cover?.vert)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.default_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(withCrossFade())
                    .into(helper.getView<AppCompatImageView>(R.id.book_cover))
        }

        fun updateBookIds(bookIds: Set<Int>) {
            // The same set instance is refilled rather than replaced, then every row is rebound,
            // since any row's state may have changed.
            this.bookIds.clear()
            this.bookIds.addAll(bookIds)
            notifyDataSetChanged()
        }
    }
}
