/*
 * Shows the reading history as a paged list with pull-to-refresh. subscribeData maps each
 * ResourceState from the presenter to adapter updates, spinner changes or StatusHelper views.
 * Load-more, refresh and retry all call back into the presenter, and its next emission drives the
 * UI. Row taps open the reader, and shelf-button taps pass the book id to the presenter.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.service.ServiceLocator
import app.resource.ResourceState
import app.ui.status.StatusHelper
import app.util.ToastUtils
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.ui.binding.BookHistoryFragBinding
import app.readlog.ReadLogPresenter
import com.sellano.maojiu.app.R
import group.deny.app.reader.ReaderActivity
import app.ui.dimen.DimenUtil

class BookHistoryFragment : Fragment(){
    companion object FragmentFactory {
        fun newInstance() : Fragment{
            return BookHistoryFragment()
        }
    }

    private var _binding: BookHistoryFragBinding? = null
    /**
     * Valid only from onCreateView until onDestroy nulls the backing field; reading it outside
     * that span throws.
     */
    private val mBinding get() = _binding!!
    private lateinit var mStateHelper : StatusHelper

    private val mAdapter by lazy { BookHistoryAdapter(requireContext()) }
    private val mViewModel by lazy { ReadLogPresenter(ServiceLocator.bookDetailRepository) }
    private val mDisposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asks the presenter for data before the view exists; results are observed only once
        // subscribeData runs from onViewCreated.
        mViewModel.reload()
        _binding = BookHistoryFragBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super<Fragment>.onDestroyView()
        mViewModel.clear()
        mDisposables.dispose()
    }


    private class SpacingDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val offset = DimenUtil.dpToPx(8F).toInt()

            outRect.top = offset
            // The gap goes above every row, and the bottom gap goes only below the last one. With
            // 10 items, only position 9 gets both, so the list ends with the margin it starts
            // with.
            val holder = parent.getChildViewHolder(view)
            // extra bottom spacing only below the last item
            if (holder.adapterPosition == state.itemCount - 1) {
                outRect.bottom = offset
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        mBinding.bookHistoryList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.bookHistoryList.addItemDecoration(SpacingDecoration())
        mBinding.bookHistoryList.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        // The page this triggers arrives while isLoading is true, so subscribeData appends it
        // instead of replacing the list.
        mAdapter.setOnLoadMoreListener({ mViewModel.loadNextPage() }, mBinding.bookHistoryList)
        mBinding.bookHistoryList.addOnItemTouchListener(object: OnItemChildClickListener(){
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                when(view?.id){
                    R.id.book_detail_add -> {
                        // getItemId yields the book id, so the presenter receives a book id (or
                        // -1), not the list position.
                        mViewModel.markItemRead(mAdapter.getItemId(position).toInt())
                        ToastUtils.showToast(requireContext(),getString(R.string.read_has_joined_shelf))
                        // The row switches to its in-shelf look right away without waiting for the
                        // presenter; convert reads historyType on the next bind.
                        mAdapter.data[position].historyType = 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The next Success arrives while no load-more is running, so it replaces the list and
        // stops the spinner.
        mBinding.bookHistoryRefresh.setOnRefreshListener { mViewModel.resetPaging() }
        mBinding.bookHistoryList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mAdapter.getItem(position)?.let {
                    AnalyticsSdk.logEvent("recents_book", ServiceLocator.userId, mapOf("book_id" to it.bookId.toString()))
                    ReaderActivity.startReader(requireContext(), it.bookId, it.chapterId)
                }
            }
        })

        mStateHelper = StatusHelper(mBinding.bookHistoryStatus).apply {
            // The empty view stays visible until a Success calls showContent.
            showEmpty(R.drawable.img_list_empty_book,getString(R.string.state_list_empty))
            // The presenter is cleared before reload is called.
            setRetryListener {
                mStateHelper.resetState()
                mViewModel.clear()
                mViewModel.reload()
            }
        }

        subscribeData()

    }

    private fun subscribeData() {
        val disposable = mViewModel.getHistory()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (resource.state) {
                    is ResourceState.Success -> {
                        mStateHelper.showContent()
                        // isLoading tells whether this page answers a load-more request. If it
                        // does, the page is appended; otherwise it is a first load or refresh and
                        // replaces the whole list.
                        if(mAdapter.isLoading()) {
                            resource.data?.data?.let {
                                mAdapter.addData(it)
                            }
                        } else {
                            mAdapter.setNewData(resource.data?.data)
                            mBinding.bookHistoryRefresh.isRefreshing = false
                        }

                        // A next value of -1 marks the last page and stops further load-more
                        // requests. Any other value, including a null page, lets loading continue.
                        if(resource.data?.next != -1) {
                            mAdapter.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                    // Idle turns the spinner on; Success, Empty or a non-load-more Error turns it
                    // off.
                    ResourceState.Idle -> {
                        mBinding.bookHistoryRefresh.isRefreshing = true
                    }
                    ResourceState.Empty -> {
                        mBinding.bookHistoryRefresh.isRefreshing = false
                        mStateHelper.layout.showEmpty()
                    }
                    is ResourceState.Error -> {
                        // A failed load-more only marks the footer as failed and keeps the rows
                        // already shown. A failed first load or refresh shows the network-error
                        // view instead.
                        if(mAdapter.isLoading()) {
                            mAdapter.loadMoreFail()
                        } else {
                            mBinding.bookHistoryRefresh.isRefreshing = false
                            mStateHelper.showNetworkError()
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
        mDisposables.addAll(disposable)
    }
}
