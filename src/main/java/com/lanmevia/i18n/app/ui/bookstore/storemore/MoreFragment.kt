/*
 * Shows a refreshable list of books for one numeric id taken from the fragment arguments, loading
 * pages through BookStoreViewModel and drawing each PageState2 it emits. onAttach builds the view
 * model and starts the first reload before any view exists. onViewCreated then wires the views and
 * subscribes to the state and title streams on the main thread. Pull-to-refresh and the status
 * view's retry both call reload, and tapping a row opens BookDetailActivity for that book's id.
 * The view-model subscriptions live in one CompositeDisposable, which is disposed with the view.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity

import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import app.base2.BaseFragment
import app.ui.binding.BookStoreMoreFragBinding
import app.book.store.BookStoreViewModel
import app.book.store.PageState2

import app.ui.dimen.DimenUtil

class MoreFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored under "TJ_ID", the same key onAttach reads back, so the two must stay
         * in step.
         */
        fun newInstance(id: Int): MoreFragment {
            val result = MoreFragment()
            val bundle = bundleOf("TJ_ID" to id)
            result.arguments = bundle
            return result
        }
    }

    private val adapter = StoreMoreAdapter()
    /**
     * Holds the subscriptions made in bindViewModel. It is created on first use and disposed in
     * onDestroyView.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    private lateinit var viewModel: BookStoreViewModel
    /**
     * Set in onCreateView and cleared in onDestroy. requireBinding throws IllegalStateException
     * while it is null.
     */
    private var binding: BookStoreMoreFragBinding? = null
    private fun requireBinding(): BookStoreMoreFragBinding = checkNotNull(binding)
    /**
     * Assigned in setupViews, so renderState must not run before it; onViewCreated calls
     * setupViews before bindViewModel.
     */
    private lateinit var stateHelper: StatusHelper
    private fun setupViews() {
        with(requireBinding()) {
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            bookStoreMoreRefresh.setScollUpChild(bookStoreMoreList)
            bookStoreMoreRefresh.setOnRefreshListener {
                viewModel.reload()
            }
        }
        with(adapter) {
            // Stable ids come from StoreMoreAdapter.getItemId, which returns the book id.
            setHasStableIds(true)
        }
        with(requireBinding().bookStoreMoreList) {
            adapter = this@MoreFragment.adapter
            layoutManager = LinearLayoutManager(this@MoreFragment.context)
            stateHelper = StatusHelper(requireBinding().messageListStatus).also {
                it.showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
                // Retry resets the status view, drops the view model's pending work, then loads
                // again.
                it.setRetryListener {
                    showLoading()
                    viewModel.clearDisposables()
                    viewModel.reload()
                }
            }
        }
        requireBinding().bookStoreMoreList.addItemDecoration(ItemSpacingDecoration())
        requireBinding().bookStoreMoreList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A tapped position outside the data list is ignored, so indexing data cannot go
                // out of range.
                if (this@MoreFragment.adapter.data.size > position) {
                    val item = this@MoreFragment.adapter.data[position]
                    BookDetailActivity.launch(requireContext(), item.id)
                }
            }
        })
    }

    private fun bindViewModel() {
        // Switching to the main thread is needed because renderState touches views. doOnNext plus
        // a bare subscribe() gives the stream no error handler of its own.
        val d1 = viewModel.observeState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { pageState ->
            renderState(pageState)
        }.subscribe()
        disposables.addAll(d1)
        val d2 = viewModel.observeTitle().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { title ->
            if (title != null) {
                requireBinding().toolbar.setTitle(title)
            }
        }.subscribe()
        disposables.addAll(d2)
    }

    override val pageName: String
        get() = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If the key is missing the id falls back to 1000. The id is passed to the view model
            // as a string, together with the current user id.
            val id = it.getInt("TJ_ID", 1000)
            viewModel = BookStoreViewModel(
                ServiceLocator.getRecommendRepository(),
                id.toString(),
                ServiceLocator.getUserId()
            )
            // Loading starts at attach time, before onCreateView, rather than when the list
            // becomes visible.
            viewModel.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = BookStoreMoreFragBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's work and the UI subscriptions together once the views are gone.
        viewModel.clearDisposables()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
    }

    private fun renderState(state: PageState2) {
        // Every state stops the pull-to-refresh spinner, including Idle and Error.
        requireBinding().bookStoreMoreRefresh.isRefreshing = false
        when (state) {
            PageState2.Idle -> stateHelper.resetState()
            is PageState2.Success -> {
                stateHelper.showContent()
                val page = state.item

                // While the adapter is loading more, the page is appended. For example, 20 rows
                // plus a 10-book page gives 30 rows. Otherwise the page replaces the whole list.
                if (adapter.isLoading) {
                    adapter.addData(page.books)
                } else {
                    // fresh data
                    if (page.books.isNullOrEmpty()) {
                        // An empty fresh page puts the status view into its loading state before
                        // the list is emptied.
                        stateHelper.showLoading()
                    }
                    adapter.setNewData(page.books)
                }
                // An empty page calls loadMoreEnd to mark that there are no further pages. Any
                // non-empty page calls loadMoreComplete, which leaves paging open.
                if (page.books.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
            is PageState2.Error -> {
                // The full-screen network error appears only when no rows are shown. With existing
                // rows the user gets only the toast and a failed load-more.
                if (adapter.data.size == 0) {
                    stateHelper.showNetworkError()
                }
                adapter.loadMoreFail()
                val context = requireContext()
                val message = getErrorMessage(context, state.code, state.message)
                ToastUtils.showToast(this.context, message)
            }
            else -> {}
        }
    }

    private fun showLoading() {
        stateHelper.resetState()
    }

    // Top spacing above the first item, horizontal margins on every item.
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Only adapter position 0 gets 12dp on top. Every item gets 17dp on the left and 20dp on
         * the right, each converted to pixels by DimenUtil.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DimenUtil.dp2px(12)
            }
            outRect.left = DimenUtil.dp2px(17)
            outRect.right = DimenUtil.dp2px(20)
        }
    }
}
