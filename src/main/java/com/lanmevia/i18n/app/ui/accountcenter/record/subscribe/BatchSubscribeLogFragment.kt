/*
 * Shows the log rows of one batch subscription and loads them page by page through a
 * BatchSubscribeViewModel. The book and batch ids come in as fragment arguments and are read in
 * onAttach, which then starts loading before any view exists. onViewCreated builds the list and
 * the status layer, then subscribes to view states on the main thread. Each state either appends
 * rows or reports a failure. The subscription is cleared with the view, and the view model is
 * cleared on detach.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.DateUtils
import app.book.model.BatchSubscribeDetail
import app.ui.binding.BatchSubscribeLogFragBinding
import app.common.state.switchmap2.BatchSubscribeViewModel
import app.common.state.switchmap2.BatchSubscribeViewModel.ViewState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import io.reactivex.functions.Consumer

class BatchSubscribeLogFragment : Fragment() {


    private var bookId: Int = 0
    private var batchId: Int = 0
    /**
     * The lazy view model is first touched in onAttach, after the ids have been read, so it
     * captures the real ids rather than the default 0s.
     */
    private val viewModel by lazy {
        BatchSubscribeViewModel(bookId, batchId, ServiceLocator.getAccountRepository())
    }
    private lateinit var adapter: BatchLogAdapter
    private lateinit var statusHelper: StatusHelper
    /**
     * clear() rather than dispose() keeps the container reusable, so a recreated view can add a
     * new subscription.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on being called
     * in that window.
     */
    private var binding: BatchSubscribeLogFragBinding? = null
    private var viewCache: HashMap<Int, View>? = null


    private fun bindViewModel() {
        val disposable = viewModel.observeViewStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(Consumer { handleState(it) })
                .subscribe()
        disposables.add(disposable)
    }

    private fun initRecyclerView() {
        adapter = BatchLogAdapter()
        requireContext().let {
            val layoutManager = LinearLayoutManager(it)
            binding!!.batchLogList.layoutManager = layoutManager
            binding!!.batchLogList.adapter = adapter
            adapter.setEnableLoadMore(true)
        }

        statusHelper = StatusHelper(binding!!.batchLogStatus)
        statusHelper.showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
        // Retry asks for offset 0 again, the same request onAttach makes.
        statusHelper.setRetryListener(View.OnClickListener { viewModel.requestPage(0) })
    }

    private fun setupListeners() {
        binding!!.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next offset is the number of rows already shown; for example, with 20 rows
            // loaded this calls requestPage(20).
            viewModel.requestPage(adapter.data.size)
        }, binding!!.batchLogList)
    }


    /**
     * With no rows yet, a Loading state shows the network-error view. Otherwise it marks the
     * load-more footer as failed.
     */
    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Loading -> {
                if (adapter.data.isEmpty()) {
                    statusHelper.showNetworkError()
                } else {
                    adapter.loadMoreFail()
                }
            }
            is ViewState.Success -> {
                // Rows are appended, so the empty view appears only when the whole list is still
                // empty. An empty later page keeps the existing content.
                adapter.addData(state.data)
                if (adapter.data.isEmpty()) {
                    statusHelper.layout.showEmpty()
                } else {
                    statusHelper.showContent()
                }

                // An empty page stops further load-more calls. A non-empty page re-arms the footer
                // for the next offset.
                if (state.data.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {

                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments both ids stay 0.
        arguments?.let {
            bookId = it.getInt("book_id")
            batchId = it.getInt("batch_id")
        }
        // Loading starts at attach time, so it runs once per attachment and is not repeated when
        // the view is recreated.
        viewModel.load()
        viewModel.requestPage(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BatchSubscribeLogFragBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions are dropped before binding is nulled, so handleState cannot reach a
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
        binding = null
        clearViewCache()
    }


    override fun onDetach() {
        super.onDetach()
        // Pairs with load() in onAttach: the view model's work ends when the fragment leaves its
        // host.
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView must run first, because it creates the lateinit adapter and
        // statusHelper that setupListeners and handleState use.
        initRecyclerView()
        setupListeners()
        bindViewModel()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }


    /**
     * 批量批次adapter
     */
    class BatchLogAdapter : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_record_chapter_detail) {
        /**
         * item.time is in seconds and is scaled to milliseconds. The formatted text is cut at
         * fixed offsets: characters 5 to 10 for the date cell and 11 onward for the time cell.
         * This requires the output to have at least 11 characters.
         */
        override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
            helper.setText(R.id.item_record_detail_name, item.chapterTitle)
                    .setText(R.id.item_record_time_date, DateUtils.formatDatetime(item.time * 1000L).substring(5, 11))
                    .setText(R.id.item_record_time_second, DateUtils.formatDatetime(item.time * 1000L).substring(11))

        }
    }

    companion object {

        /**
         * Stores the ids under the same keys that onAttach reads.
         */
        fun newInstance(bookId: Int, batchId: Int) =
                BatchSubscribeLogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("book_id", bookId)
                        putInt("batch_id", batchId)
                    }
                }
    }
}
