/*
 * Shows a paged, pull-to-refresh list of books for one genre class. Arguments from newInstance are
 * read in onAttach, and onViewCreated then starts a refresh, subscribes to the view model's list
 * stream on the main thread and builds the views. Each emission drives the UI: success either
 * replaces the list or appends a page, while empty and error states go to the status layout.
 * Refresh, retry and scrolling to the end all call the view model with the status and sort values
 * kept in searchParams.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.base2.BaseFragment
import app.message.getErrorMessage
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.binding.GenreListFragBinding
import app.ui.dimen.DimenUtil
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.CenterTitleToolbar
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity

class GenreListFragment1 : BaseFragment() {
    /**
     * For classId "12" this gives "genre-12", the same name onResume sends as a page view.
     */
    override val pageName: String
        get() = String.format("genre-%s", classId)

    companion object Factory{

        // The arguments hold only the three class keys, under the same names onAttach reads.
        fun newInstance(id: String, classId: String, title: String): Fragment {
            val args = Bundle()
            args.putString("class_type", id)
            args.putString("class_name", title)
            args.putString("class_id", classId)
            val fragment = GenreListFragment1()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach from the arguments, and read later by viewModel, setupViews and the
     * analytics code.
     */
    lateinit var type: String
    lateinit var classId: String
    lateinit var title: String
    var section: String? = null


    private lateinit var stateHelper: StatusHelper

    private var _binding: GenreListFragBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The view getters below all go through it.
     */
    private val binding get() = _binding!!

    private val adapter = GenreListAdapter()

    /**
     * Built on first use, which happens in loadData during onViewCreated, so classId and type must
     * already be set by onAttach.
     */
    private val viewModel: GenreListViewModel by lazy {
        GenreListViewModel(ServiceLocator.getRecommendRepository(), classId, type, section?.toInt())
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Both refresh and loadMore look up the status and sort keys here and pass null for a key with
     * no entry.
     */
    private val searchParams = HashMap<String, String>()

    private val recyclerView : RecyclerView get() = binding.genreListView
    private val swipeRefresh : ScrollChildSwipeRefreshLayout get() = binding.genreListRefresh
    private val statusLayout : NewStatusLayout get() = binding.genreListStatus
    private val toolbar : CenterTitleToolbar get() = binding.toolbar


    private fun observeState() {
        val disposable = viewModel.observeGenreList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { listResource ->
                val state = listResource.state
                if (state is ResourceState.Success) {
                    stateHelper.showContent()
                    val list = listResource.data
                    // While a load-more is running, a success carries the next page, which is
                    // appended. Otherwise it is a refresh that replaces the whole list and stops
                    // the refresh spinner.
                    if (adapter.isLoading) {
                        list?.data?.let {
                            adapter.addData(it)
                        }
                    } else {
                        adapter.setNewData(list?.data)
                        swipeRefresh.isRefreshing = false
                    }
                    // Only next == -1 marks the last page. A null next or any other value, such as
                    // 3, keeps load-more enabled for the following scroll.
                    val next = listResource.data?.next
                    if (next == null || next != -1) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                } else if (state == ResourceState.Idle) {
                    showLoading()
                } else if (state == ResourceState.Empty) {
                    swipeRefresh.isRefreshing = false
                    stateHelper.layout.showEmpty()
                } else if (state is ResourceState.Error) {
                    handleState(state)
                }
            }
            .subscribe()

        disposables.add(disposable)
    }

    fun setupEmptyState() {

    }

    private fun setupViews() {
        if (title.isNotEmpty()) {
            toolbar.title = title
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        adapter.setNewData(ArrayList())
        swipeRefresh.setScollUpChild(recyclerView)
        swipeRefresh.setOnRefreshListener { loadData() }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(SpacingItemDecoration())
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position's stable id from GenreListAdapter.getItemId is the book id. It is
                // logged with classId and then used to open the detail screen.
                val bookId = this@GenreListFragment1.adapter.getItemId(position).toInt()
                AnalyticsSdk.logEvent("genre_book", ServiceLocator.getUserId(), mapOf("book_id" to bookId.toString(), "class_id" to classId))
                BookDetailActivity.launch(requireContext(), bookId)
            }
        })
        // Fires when the list scrolls to its end and asks the view model for the next page with
        // the same filters a refresh uses.
        adapter.setOnLoadMoreListener({
            viewModel.loadMore(
                searchParams[getString(R.string.search_condition_status_key)],
                searchParams[getString(R.string.search_condition_sort_key)]
            )
        }, recyclerView)

        // Retry first resets the status layout through showLoading and then reloads the list from
        // the start.
        stateHelper = StatusHelper(statusLayout).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_list_empty))
            setRetryListener(View.OnClickListener {
                this@GenreListFragment1.showLoading()
                loadData()
            })
        }
        setupEmptyState()

    }

    fun loadData() {
        viewModel.refresh(
            searchParams[getString(R.string.search_condition_status_key)],
            searchParams[getString(R.string.search_condition_sort_key)]
        )
    }

    /**
     * With no rows shown, the error fills the page with a retry option. With rows already listed,
     * it appears as a toast and only the pending load-more is marked failed. Either way the
     * refresh spinner stops.
     */
    private fun handleState(error: ResourceState.Error) {
        val ctx = requireContext()
        val message = getErrorMessage(ctx, error.code, error.message)
        if (adapter.data.isEmpty()) {
            stateHelper.setErrorDesc(message)
            stateHelper.showNetworkError()
        } else {
            ToastUtils.showToast(context, message)
            adapter.loadMoreFail()
        }
        swipeRefresh.isRefreshing = false
    }

    private fun showLoading() {
        stateHelper.resetState()
    }

    /**
     * If the fragment has no arguments, the lateinit fields stay unset, so it is expected to be
     * created through newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            type = arguments.getString("class_type", "")
            title = arguments.getString("class_name", "")
            classId = arguments.getString("class_id", "")
            section = arguments.getString("section")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GenreListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The view model is cleared and all subscriptions are disposed when the view goes, so no
     * emission reaches the released binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.clear()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        val builder = StringBuilder()
        builder.append("genre-")
        builder.append(classId)
        Analytics.trackPageView(builder.toString())
    }

    /**
     * Called in this order: start the first refresh, subscribe to its results, then wire up the
     * toolbar, list and status layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        observeState()
        setupViews()
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the first row gets 5dp of top spacing, while every row gets 15dp left and 26dp
            // right.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = DimenUtil.dp(5)
            }
            outRect.left = DimenUtil.dp(15)
            outRect.right = DimenUtil.dp(26)
        }
    }
}
