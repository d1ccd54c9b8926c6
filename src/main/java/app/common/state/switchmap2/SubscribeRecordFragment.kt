/*
 * Shows a paged list of the user's subscription records in a RecyclerView and opens a book's
 * details or its chapter records when the user taps an item. The fragment owns a RecordViewModel
 * and subscribes to three of its streams on the main thread. Cost-book items are appended to the
 * adapter, page states drive the status layout, and messages become toasts. Scrolling near the end
 * asks the view model for more, starting at the number of items already shown. onDestroyView
 * disposes the subscriptions and clears the view model.
 */
package app.common.state.switchmap2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.CostBook
import app.service.ServiceLocator
import app.ui.binding.PaymentFragBinding
import app.ui.dimen.DimenUtil
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.common.config.PageState
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeRecordAdapter
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SubscribeRecordFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: PaymentFragBinding? = null

    private val binding: PaymentFragBinding
        get() = _binding!!

    private val adapter =
            SubscribeRecordAdapter()

    private lateinit var stateHelper: StatusHelper

    private val disposables = CompositeDisposable()

    /**
     * Built directly rather than through a ViewModelProvider, so it lives only as long as this
     * fragment object and is cleared in onDestroyView.
     */
    private val viewModel = RecordViewModel(
            ServiceLocator.getAccountRepository())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Offset 0 requests the first batch; later batches pass the current item count.
        viewModel.loadCostBook(0)
        _binding = PaymentFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        viewModel.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.paymentList.layoutManager = LinearLayoutManager(context)
        binding.paymentList.addItemDecoration(SpacingItemDecoration())
        binding.paymentList.adapter = adapter
        adapter.bindToRecyclerView(binding.paymentList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)

        val emptyMessage = getString(R.string.state_order_list_empty)
        // Sets up the empty view with the list-empty image and message; the EMPTY branch of
        // updateState later shows it again through layout.showEmpty() with no arguments.
        stateHelper = StatusHelper(binding.paymentStatus).apply {
            showEmpty(R.drawable.img_list_empty_book, emptyMessage)
            // A retry resets the status view, clears the view model and reloads from offset 0.
            setRetryListener {
                stateHelper.resetState()
                viewModel.clear()
                viewModel.loadCostBook(0)
            }
        }

        initListeners()
        subscribeViewModel()
    }

    private fun initListeners() {
        binding.paymentList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Touch positions count header views, so the header count is subtracted to index
                // the adapter's data list.
                val item = this@SubscribeRecordFragment.adapter.data[position - this@SubscribeRecordFragment.adapter.headerLayoutCount] as CostBook
                val bookId = item.bookId

                AnalyticsSdk.logEvent(
                        "subscribe_history_book",
                        ServiceLocator.getUserId(),
                        mapOf("book_id" to bookId.toString())
                )

                BookDetailActivity.Launcher.launch(requireContext(), bookId)
            }
        })

        binding.paymentList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = this@SubscribeRecordFragment.adapter.data[position - this@SubscribeRecordFragment.adapter.headerLayoutCount] as CostBook
                val bookId = item.bookId
                // Fully subscribed books have no per-chapter record, so only partial subscriptions
                // open the chapter record screen.
                if (!item.entireSubscription) {
                    RecordActivity.startChapterRecord(requireContext(), bookId.toString())
                }

            }
        })

        // Passes the count of items already in the adapter, e.g. 20 after one batch of 20, so the
        // next request continues after them.
        adapter.setOnLoadMoreListener({
            viewModel.loadCostBook(adapter.data.size)
        }, binding.paymentList)
    }

    private fun subscribeViewModel() {
        disposables.add(
                viewModel.costBookStream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // addData appends, so each emission extends the list rather than
                            // replacing it.
                            adapter.addData(it)
                        }
        )

        disposables.add(
                viewModel.statusStream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::updateState)
        )

        disposables.add(
                viewModel.msgStream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            ToastUtils.showToast(context, it)
                        }
        )
    }

    private fun updateState(status: PageState) {
        // Runs for every status so a pending load-more spinner always stops, whatever the result.
        adapter.loadMoreComplete()
        when (status) {
            PageState.LOADING -> stateHelper.resetState()
            PageState.EMPTY -> {
                // An empty result with items already shown means the end of the list, so load-more
                // is switched off instead of showing the empty view.
                when (adapter.itemCount) {
                    0 -> stateHelper.layout.showEmpty()
                    else -> adapter.setEnableLoadMore(false)
                }
            }
            PageState.COMPLETE -> stateHelper.showContent()
            PageState.ERROR -> {
                // Errors while loading more keep the existing items on screen; the network error
                // view appears only when nothing is shown.
                if (adapter.itemCount == 0) {
                    stateHelper.showNetworkError()
                }
            }
            else -> { // ignore

            }
        }
    }

    // Adds space below the first and the last item of the list
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * The last-item check runs second, so in a one-item list position 0 is also itemCount - 1
         * and its bottom offset ends as 8dp, not 2dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.adapter == null) return
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = DimenUtil.dpToPx(2)
            }
            if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.bottom = DimenUtil.dpToPx(8)
            }
        }

    }
}
