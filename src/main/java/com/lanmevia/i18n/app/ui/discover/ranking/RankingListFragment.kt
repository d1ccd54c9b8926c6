/*
 * Shows one ranking list, chosen by the type and section arguments, in a pull-to-refresh
 * RecyclerView with a status layout for empty and error states. onViewCreated starts a load on the
 * view model, subscribes to its resource stream and builds the views. Each emitted Resource is
 * routed by state, on the main thread, to status reset, list display or error handling. The
 * binding and status helper exist only between onCreateView and onDestroyView. A row click logs an
 * analytics event and then opens that book's detail screen.
 */
package com.lanmevia.i18n.app.ui.discover.ranking

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.RankBook
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import app.base2.BaseFragment
import app.ui.binding.RankingListFragBinding
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.dimen.DimenUtil

class RankingListFragment : BaseFragment() {
    private var binding: RankingListFragBinding? = null
    private var statusHelper: StatusHelper? = null

    private lateinit var type: String
    private var section = 1
    private val rankingAdapter = RankingListAdapter()
    /**
     * This is lazy so it is built on first use in onViewCreated, after onAttach has set type and
     * section from the arguments.
     */
    private val viewModel by lazy {
        RankingListViewModel(
            ServiceLocator.recordRepository,
            type,
            section
        )
    }
    /**
     * Holds the subscription to the view model's stream until onDestroyView disposes it.
     */
    private val disposables = CompositeDisposable()

    private val rankingList get() = requireBinding().rankingList
    private val refreshLayout get() = requireBinding().container
    private val statusLayout get() = requireBinding().statusLayout
    /**
     * Throws once the view is destroyed, because onDestroyView sets binding to null.
     */
    private fun requireBinding() = checkNotNull(binding)
    private fun requireStatusHelper() = checkNotNull(statusHelper)

    override val pageName: String
        get() = "ranking"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The keys match those written by newInstance, and section falls back to 1.
        arguments?.let {
            type = it.getString("type", "")
            section = requireArguments().getInt("section", 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RankingListFragBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        statusHelper = null
        // Stops in-flight loads and the list subscription so results no longer reach the released
        // views.
        viewModel.clearDisposables()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading before subscribing loses nothing, because the view model's BehaviorSubject
        // replays its latest resource to the new subscriber. observeOn posts delivery to the main
        // thread, so it arrives after setupViews has created the status helper.
        viewModel.refresh()
        subscribeRankingList()
        setupViews()
    }

    private fun subscribeRankingList() {
        viewModel.observeRankingList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setupRankingList(it) }
            .let { disposables.add(it) }
    }

    private fun setupViews() {
        rankingAdapter.setNewData(ArrayList())
        refreshLayout.setScollUpChild(rankingList)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        rankingList.adapter = rankingAdapter
        rankingAdapter.setNewData(ArrayList())
        rankingList.layoutManager = LinearLayoutManager(context)
        rankingList.addItemDecoration(RankingItemDecoration())
        rankingList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItemId returns 0 when the row has no item or no book id, so 0 is then what
                // gets logged and launched.
                val bookId = rankingAdapter.getItemId(position).toInt()
                AnalyticsSdk.logEvent(
                    "ranking_book",
                    ServiceLocator.userId,
                    mapOf("book_id" to bookId.toString(), "ranking_type" to type)
                )
                BookDetailActivity.launch(requireContext(), bookId)
            }
        })
        rankingAdapter.setEnableLoadMore(false)
        // The callback given here clears the status view and reloads through the same view model.
        statusHelper = StatusHelper(statusLayout).also {
            it.showDefaultError(getString(R.string.state_error)) {
                requireStatusHelper().resetState()
                viewModel.refresh()
            }
        }
    }

    private fun setupRankingList(resource: ComponentResource<List<RankBook>>) {
        // Idle clears the status view, Success shows the data, and Error turns the code and
        // message into text; any other state is ignored.
        when (resource.state) {
            ResourceState.Idle -> resetStatus()
            ResourceState.Success -> showRankingList(resource.data)
            is ResourceState.Error -> {
                (resource.state as ResourceState.Error).let {
                    showRankingError(getErrorMessage(requireContext(), it.code, it.message))
                }
            }
            else -> {
            }
        }
    }

    private fun showRankingError(msg: String) {
        // The network error view replaces only an empty list. When rows are already shown they
        // stay, and only the toast reports the failure.
        if (rankingAdapter.data.size == 0) requireStatusHelper().showNetworkError()
        ToastUtils.showToast(context, msg)
        rankingAdapter.loadMoreFail()
        refreshLayout.setRefreshing(false)
    }

    private fun resetStatus() {
        requireStatusHelper().resetState()
    }

    private fun showRankingList(items: List<RankBook>?) {
        // A null list only ends loading more and leaves the rows as they are.
        if (items != null) {
            rankingAdapter.loadMoreComplete()
            when {
                // An empty result with no rows shows the empty view. With rows already
                // shown, it ends loading more instead.
                items.isEmpty() -> if (rankingAdapter.data.size == 0) {
                    requireStatusHelper().layout.showEmpty()
                } else {
                    requireStatusHelper().showContent()
                    rankingAdapter.loadMoreEnd()
                }

                else -> {
                    requireStatusHelper().showContent()
                    // Replace the list while a pull-to-refresh is running, otherwise append
                    if (refreshLayout.isRefreshing()) {
                        rankingAdapter.setNewData(items)
                    } else {
                        // The first load and retry loads are not pull refreshes, so their rows are
                        // appended to the empty list set up in setupViews.
                        rankingAdapter.addData(items)
                    }
                }
            }
        } else {
            rankingAdapter.loadMoreEnd()
        }
        // The spinner is cleared only after isRefreshing was read above, since that read decides
        // between replacing and appending.
        refreshLayout.setRefreshing(false)
    }

    companion object Factory {
        /**
         * The argument keys written here are the ones onAttach reads back.
         */
        fun newInstance(type: String, section: Int): Fragment {
            return RankingListFragment().also {
                it.arguments = Bundle().apply {
                    putString("type", type)
                    putInt("section", section)
                }
            }
        }
    }

    class RankingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each row gets 19dp on both sides and 14dp below. Only position 0 also gets 14dp
            // above, so rows sit 14dp apart and the list starts 14dp from the top.
            outRect.left = DimenUtil.dp(19)
            outRect.right = outRect.left
            outRect.bottom = DimenUtil.dp(14)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DimenUtil.dp(14)
            }
        }
    }
}
