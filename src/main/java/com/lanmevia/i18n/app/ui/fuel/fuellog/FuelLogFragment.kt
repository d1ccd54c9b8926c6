/*
 * Shows a paged fuel log list with pull-to-refresh and load-more, driven by a PagePresenter over
 * the benefits repository. The presenter refreshes on attach. Once the view exists, its state
 * stream is observed on the main thread, and each PageState2 goes to the adapter, the swipe layout
 * or the status helper. Load-more and refresh both call requestOffset, and the adapter's isLoading
 * flag later tells handleState whether a result appends a page or replaces the list.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sellano.maojiu.app.R
import app.result.page.PagePresenter
import app.result.page.PageState2
import app.service.ServiceLocator
import app.ui.binding.FuelLogFragBinding
import app.ui.status.StatusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FuelLogFragment : Fragment() {

    private var binding: FuelLogFragBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroy nulls it, so use
     * it only between those points.
     */
    private val requireBinding get() = binding!!

    private lateinit var stateHelper: StatusHelper
    private val adapter by lazy {
        FuelLogAdapter()
    }
    private val viewModel by lazy {
        PagePresenter(ServiceLocator.getBenefitsRepository())
    }
    private val disposables by lazy { CompositeDisposable() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts the first load when the fragment attaches, before any view or state subscription
        // exists.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FuelLogFragBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's work and the state subscription, so a recreated view must
        // subscribe again in onViewCreated.
        viewModel.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        requireBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        requireBinding.fuelLogList.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.fuelLogList.adapter = adapter
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The offset is the number of rows already shown, so with 20 rows the next request
            // starts at 20.
            viewModel.requestOffset(adapter.data.size)
        }, requireBinding.fuelLogList)
        requireBinding.fuelLogRefresh.setOnRefreshListener {
            // Offset 0 asks for the first page again, and its result replaces the list.
            viewModel.requestOffset(0)
        }
        stateHelper = StatusHelper(requireBinding.fuelLogStatus).apply {
            showEmpty(
                R.drawable.img_list_empty_book,
                getString(R.string.state_order_list_empty)
                )
            setRetryListener {
                // Resets the status view and the presenter before refreshing, which repeats the
                // initial load.
                stateHelper.resetState()
                viewModel.clear()
                viewModel.refresh()
            }
        }
        subscribeState()
    }

    private fun subscribeState() {
        val disposable = viewModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleState(it) }
            .subscribe()
        disposables.add(disposable)
    }

    private fun handleState(state: PageState2) {
        when (state) {
            is PageState2.Success -> {
                stateHelper.showContent()
                val pagination = state.item
                // A load-more request appends, a refresh replaces the list
                if (adapter.isLoading) {
                    adapter.addData(pagination.data)
                } else {
                    adapter.setNewData(pagination.data)
                    requireBinding.fuelLogRefresh.isRefreshing = false
                }
                // With a total of 45 and 40 rows shown, loadMoreComplete allows another page; at
                // 45 rows, loadMoreEnd stops further requests.
                if (pagination.total == adapter.data.size) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
            PageState2.Loading -> {
                requireBinding.fuelLogRefresh.isRefreshing = true
            }
            PageState2.Empty -> {
                requireBinding.fuelLogRefresh.isRefreshing = false
                stateHelper.layout.showEmpty()
            }
            is PageState2.Error -> {
                // A failed load-more only marks the footer as failed and keeps the rows already
                // shown; otherwise the whole screen shows a network error.
                if (adapter.isLoading) {
                    adapter.loadMoreFail()
                } else {
                    requireBinding.fuelLogRefresh.isRefreshing = false
                    stateHelper.showNetworkError()
                }
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return FuelLogFragment()
        }
    }
}
