/*
 * Shows a paged log of chapter subscriptions for one book, whose id is read from the "bookId"
 * string argument. onAttach builds the view model and requests the first page if that argument is
 * present. onViewCreated wires the list, status layout, load-more paging and item taps. The
 * chapter and status streams are observed on the main thread to append rows and update the status
 * layout. Tapping a non-header row whose detail is a batch CostDetail opens a
 * BatchSubscribeLogFragment on top of the whole screen.
 */
package app.common.state.switchmap2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.CostDetail
import app.service.ServiceLocator
import app.ui.binding.RecordFragBinding
import app.ui.status.StatusHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.common.config.PageState
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.BatchSubscribeLogFragment
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.ChapterSubscribeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SubscribeLogFragment : Fragment() {

    private lateinit var viewModel: RecordViewModel
    private val adapter = ChapterSubscribeAdapter()
    private var _binding: RecordFragBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays 0 when the argument is absent, and in that case no chapters are requested.
     */
    private var bookId = 0

    private lateinit var stateHelper: StatusHelper
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = RecordViewModel(ServiceLocator.getAccountRepository())
        arguments?.getString("bookId")?.let {
            // toInt throws NumberFormatException if the argument is not a decimal integer.
            bookId = it.toInt()
            viewModel.loadChapters(0, bookId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecordFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.dispose()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordList.apply {
            layoutManager = LinearLayoutManager(this@SubscribeLogFragment.context)
            adapter = this@SubscribeLogFragment.adapter
        }
        adapter.apply {
            bindToRecyclerView(binding.recordList)
            disableLoadMoreIfNotFullPage()
            setEnableLoadMore(true)
        }
        stateHelper = StatusHelper(binding.recordStatus).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            setRetryListener {
                // Retry re-reads the argument and requests offset 0; the status layout and view
                // model are left as they are.
                arguments?.getString("bookId")?.let {
                    bookId = it.toInt()
                    viewModel.loadChapters(0, bookId)
                }
            }
        }
        setupAdapter()
        observeData()
    }

    private fun setupAdapter() {
        adapter.setOnLoadMoreListener({
            // The offset counts only non-header rows, so 15 records shown under 2 header rows
            // request offset 15.
            viewModel.loadChapters(adapter.getNonHeaderItems().size, bookId)
        }, binding.recordList)
        binding.recordList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes adapter.data directly, and the cast throws ClassCastException
                // for any item that is not a RecordViewModel.Record.
                val item = this@SubscribeLogFragment.adapter.data[position] as RecordViewModel.Record
                // Header rows have no detail, so tapping one does nothing.
                if (item.isHeader) return
                val detail = item.t
                if (detail is CostDetail && detail.batch) {
                    val transaction = parentFragmentManager.beginTransaction()
                    // The fragment is added, not replaced, into android.R.id.content so it covers
                    // the whole activity; addToBackStack lets Back remove it and show this list
                    // again.
                    transaction.add(
                        android.R.id.content,
                        BatchSubscribeLogFragment.newInstance(detail.bookId, detail.id))
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        })
    }

    private fun observeData() {
        val disposable1 = viewModel.chapterStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emission is appended after the rows already shown, matching the
                // offset-based load-more requests.
                adapter.addData(it)
            }
        disposables.add(disposable1)
        val disposable2 = viewModel.statusStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let { renderState(it) }
            }
        disposables.add(disposable2)
    }

    private fun renderState(state: PageState) {
        // Runs for every state, so the load-more footer stops spinning whatever the result.
        adapter.loadMoreComplete()
        when (state) {
            PageState.COMPLETE -> stateHelper.showContent()
            PageState.ERROR -> stateHelper.showNetworkError()
            // With no rows, EMPTY shows the empty placeholder; with rows already loaded, it marks
            // the end of paging instead.
            PageState.EMPTY -> if (adapter.itemCount == 0) stateHelper.layout.showEmpty() else adapter.loadMoreEnd()
            PageState.LOADING -> TODO()
        }
    }
}
