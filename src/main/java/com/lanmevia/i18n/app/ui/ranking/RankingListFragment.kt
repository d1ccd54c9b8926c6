/*
 * Shows one ranking's book list with pull-to-refresh and a status layout. RankingListViewModel,
 * built from the type and numeric section in the arguments, emits results that setupRankingList
 * sends to list, error or empty handling on the main thread. onViewCreated asks for a refresh,
 * subscribes, then wires the views. A page that arrives while refreshing replaces the list, and
 * any other page is appended. Tapping a row logs an analytics event with the book id and ranking
 * type, then opens the book detail screen.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.RankBook
import app.analytics.AnalyticsHelper as AnalyticsSdk
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import app.ui.binding.RankingListFragBinding
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import analytics.Analytics
import app.ui.dimen.DimenUtil

class RankingListFragment : Fragment() {

    private var _binding: RankingListFragBinding? = null
    private val mBinding get() = _binding!!
    /**
     * This is set in onAttach from the arguments; without arguments it stays unset, and the first
     * read throws.
     */
    private lateinit var mType: String
    private var section: String? = null
    private lateinit var mStateHelper: StatusHelper
    /**
     * The adapter is created with the fragment rather than the view, so its data outlasts a
     * destroyed view.
     */
    private val adapter = RankingListAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Built on first use, which must come after onAttach has set mType and section. A null or
     * non-numeric section gives null.
     */
    private val mViewModel: RankingListViewModel by lazy {
        RankingListViewModel(
            ServiceLocator.recordRepository,
            mType,
            section?.toIntOrNull()
        )
    }
    private var cache: HashMap<*, *>? = null

    companion object Factory {

        fun newInstance(type: String, section: String?): Fragment {
            val fragment = RankingListFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putString("section", section)
            }
            return fragment
        }
    }

    /**
     * Results reach setupRankingList on the main thread, and the subscription is held in
     * disposables for onDestroyView to clear.
     */
    private fun ensureSubscribe() {
        mViewModel.getRankingList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupRankingList)
            .run(disposables::add)
    }

    private fun setupViews() {
        // Starting from an empty list lets showList see zero items until the first real page
        // arrives.
        adapter.setNewData(arrayListOf())
        mBinding.container.setScollUpChild(mBinding.rankingList)
        mBinding.container.setOnRefreshListener {
            mViewModel.refresh()
        }
        mBinding.rankingList.adapter = adapter
        mBinding.rankingList.layoutManager = LinearLayoutManager(context)
        mBinding.rankingList.addItemDecoration(RankingItemDecoration())
        mBinding.rankingList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // This reads from the fragment's own adapter, not the listener's parameter; a
                // missing book id becomes 0 here.
                val bookId = this@RankingListFragment.adapter.getItemId(position).toInt()
                AnalyticsSdk.logEvent(
                    "ranking_book",
                    ServiceLocator.userId,
                    mapOf(
                        "book_id" to bookId.toString(),
                        "ranking_type" to mType
                    )
                )
                BookDetailActivity.launch(requireContext(), bookId)
            }
        })
        // Loading more is off, so new data arrives only through refresh.
        adapter.setEnableLoadMore(false)

        mStateHelper = StatusHelper(mBinding.statusLayout)
        // The retry turns the refresh spinner on before asking for data, so the next non-empty
        // page replaces the list instead of being appended.
        mStateHelper.showDefaultError(
            getString(R.string.state_list_empty),
            View.OnClickListener {
                mBinding.container.isRefreshing = true
                mViewModel.refresh()
            }
        )
    }

    /**
     * Success, Error and Idle each get their own handler, and any other state changes nothing.
     */
    private fun setupRankingList(result: ComponentResource<List<RankBook>>) {
        when (result.state) {
            ResourceState.Success ->
                showList(result.data)
            is ResourceState.Error ->
                showError(result.state.message)
            ResourceState.Idle ->
                showEmpty()
            else -> {}
        }
    }

    /**
     * Shows the message as a toast and stops the spinner, leaving the current rows in place.
     */
    private fun showError(msg: String) {
        ToastUtils.showToast(context, msg)
        adapter.loadMoreFail()
        mBinding.container.isRefreshing = false
    }

    /**
     * Idle only resets the status layout and leaves the list untouched.
     */
    private fun showEmpty() {
        mStateHelper.let {
            it.resetState()
        }
    }

    /**
     * An empty page with no rows yet keeps the loading view, while an empty page after earlier
     * rows shows the content and marks the end. A non-empty page replaces the rows while
     * refreshing and is appended otherwise; for example, a pull returning 10 books over 20 shown
     * leaves 10. Null data only marks the end.
     */
    private fun showList(data: List<RankBook>?) {
        data?.run {
            adapter.loadMoreComplete()
            if (isNullOrEmpty()) {
                if (adapter.data.size == 0) {
                    mStateHelper.showLoading()
                } else {
                    mStateHelper.showContent()
                    adapter.loadMoreEnd()
                }
            } else {
                mStateHelper.showContent()
                // A pull-to-refresh replaces the list, otherwise the page is appended
                if (mBinding.container.isRefreshing) {
                    adapter.setNewData(data)
                } else {
                    adapter.addData(data)
                }
            }
        } ?: adapter.loadMoreEnd()
        // The spinner is turned off last because the isRefreshing check above must still see it on
        // to choose replace over append.
        mBinding.container.isRefreshing = (false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // A missing type becomes an empty string, and that empty type then goes to the view
            // model and the analytics events.
            mType = getString("type", "")
            section = getString("section")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RankingListFragBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Clearing rather than disposing keeps the CompositeDisposable usable, so ensureSubscribe can
     * add again when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.run {
            clear()
        }
        disposables.clear()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a page view named by the ranking type.
        Analytics.trackPageView(mType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.refresh()
        ensureSubscribe()
        setupViews()
    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * Gives each row 16dp of horizontal inset and no vertical spacing.
     */
    private class RankingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = DimenUtil.dp(16)
            // The left inset copies the right one so both sides match.
            outRect.left = outRect.right
        }
    }
}
