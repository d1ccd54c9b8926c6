/*
 * Shows a paged list of reward records from a RecordViewModel and requests the first page as soon
 * as the fragment attaches. The view model is built in onAttach. The binding, list wiring and
 * status layout are set up once the view exists. Two streams, records and page status, are
 * observed on the main thread: records are appended to the adapter, and the status switches the
 * status layout. Later pages are requested by the adapter's load-more callback, and retry clears
 * the view model and reloads from offset 0.
 */
package app.common.state.switchmap1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.service.ServiceLocator
import app.ui.binding.RecordFragBinding
import app.ui.status.StatusHelper
import com.evbetor.app.common.config.PageState
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import com.lanmevia.i18n.app.ui.accountcenter.record.reward.RewardAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RewardRecordFragment : Fragment() {

    private var _binding: RecordFragBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var viewModel: RecordViewModel
    private val adapter = RewardAdapter()
    private lateinit var stateHelper: StatusHelper
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = RecordViewModel(ServiceLocator.getAccountRepository())
        // The request starts before any view exists; its results reach the adapter only through
        // the subscriptions made later in observeData.
        viewModel.loadRewards(0)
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
        // Releasing the binding stops the fragment holding a destroyed view hierarchy; disposing
        // ends the subscriptions that write into the adapter.
        _binding = null
        disposables.dispose()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordList.apply {
            layoutManager = LinearLayoutManager(this@RewardRecordFragment.context)
            adapter = this@RewardRecordFragment.adapter
        }
        adapter.apply {
            bindToRecyclerView(binding.recordList)
            disableLoadMoreIfNotFullPage()
            setEnableLoadMore(true)
        }
        setupLoadMore()
        // Emissions are delivered through observeOn(mainThread), which posts them to the main
        // thread, so they run after this method returns and stateHelper is assigned.
        observeData()
        stateHelper = StatusHelper(binding.recordStatus).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            setRetryListener {
                // Reloads from offset 0 after resetting the status layout and clearing the view
                // model.
                stateHelper.resetState()
                viewModel.clear()
                viewModel.loadRewards(0)
            }
        }
    }

    private fun setupLoadMore() {
        adapter.setOnLoadMoreListener({
            // The offset is the count of rows that are not headers, so after 20 records the next
            // request asks for offset 20.
            viewModel.loadRewards(adapter.getNonHeaderItems().size)
        }, binding.recordList)
    }

    private fun observeData() {
        val disposable1 = viewModel.rewardStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.addData(it)
            }
        disposables.add(disposable1)
        val disposable2 = viewModel.statusStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Null statuses are ignored.
                it?.let { renderState(it) }
            }
        disposables.add(disposable2)
    }

    private fun renderState(state: PageState) {
        // Runs for every state, so the load-more footer stops spinning whatever the outcome.
        adapter.loadMoreComplete()
        when (state) {
            PageState.COMPLETE -> stateHelper.showContent()
            PageState.ERROR -> stateHelper.showNetworkError()
            // EMPTY has two meanings: with no rows it shows the empty placeholder, and with rows
            // already loaded it means no further page, so load-more ends.
            PageState.EMPTY -> if (adapter.itemCount == 0) stateHelper.layout.showEmpty() else adapter.loadMoreEnd()
            PageState.LOADING -> TODO()
        }
    }
}
