/*
 * Shows a paged list of books for one genre type, with optional classify and sort filters chosen
 * from two rows of horizontal chips. Type and section come from the arguments in onAttach, and the
 * view model is built lazily from them. onViewCreated sends the first request, subscribes to the
 * view model's list stream on the main thread, and then wires up the views. Chip taps write into
 * the shared conditions map, which every request and every load-more reads. Each result state is
 * then routed to the adapter, the refresh spinner or the StatusHelper overlay.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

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
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.genre.list.GenreListAdapter
import com.lanmevia.i18n.app.ui.search.SearchConditionAdapter
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.base2.BaseFragment
import app.message.getErrorMessage
import app.resource.ResourceState
import app.search.model.SearchCondition
import app.service.ServiceLocator
import app.ui.binding.GenreSearchListFragBinding
import app.ui.status.StatusHelper
import app.util.ToastUtils

class GenreSearchListFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. currentBinding and every view getter
     * below throw outside that window.
     */
    private var binding: GenreSearchListFragBinding? = null
    private val currentBinding: GenreSearchListFragBinding
        get() = binding!!
    private val conditionGroup get() = currentBinding.conditionGroup
    private val genreListView get() = currentBinding.genreListView
    private val popGenreList get() = currentBinding.popGenreList
    private val popGenreList1 get() = currentBinding.popGenreList1
    private val genreListRefresh get() = currentBinding.genreListRefresh
    private val genreListStatus get() = currentBinding.genreListStatus
    private val toolbar get() = currentBinding.toolbar

    /**
     * Needs the arguments that newInstance supplies, because it is only assigned inside onAttach's
     * arguments block.
     */
    private lateinit var type: String
    private var section: String? = null
    private lateinit var stateHelper: StatusHelper
    private lateinit var conditionAdapter: SearchConditionAdapter

    private val genreAdapter = GenreListAdapter()

    /**
     * Built on first access, which happens in onViewCreated after onAttach has set type. A null or
     * non-numeric section gives null.
     */
    private val viewModel by lazy {
        GenreSearchListViewModel(ServiceLocator.searchRepository, type, section?.toIntOrNull())
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Maps a chip's key (the text before its first comma) to the chosen value. A null value means
     * no filter for that key.
     */
    private val conditions = hashMapOf<String, String?>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // A missing type becomes "", and setupViews then shows the app name as the title.
            type = it.getString(TYPE, "")
            section = it.getString(SECTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenreSearchListFragBinding.inflate(inflater, container, false)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.dispose()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are delivered through observeOn(mainThread), which posts them to the main
        // thread, so they run after setupViews has created stateHelper.
        requestGenreList()
        observeState()
        setupViews()
    }

    private fun observeState() {
        val d = viewModel.observeList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    is ResourceState.Success -> {
                        stateHelper.showContent()
                        val data = it.data
                        // isLoading is true while a load-more is pending, so that page is
                        // appended. Otherwise the emission answers a fresh request or a
                        // pull-to-refresh, and it replaces the list.
                        if (genreAdapter.isLoading) {
                            data?.data?.let { items ->
                                genreAdapter.addData(items)
                            }
                        } else {
                            genreAdapter.setNewData(data?.data)
                            // 下拉刷新
                            genreListRefresh.isRefreshing = false
                        }
                        // next == -1 marks the last page. loadMoreEnd stops further load-more
                        // callbacks, while loadMoreComplete lets the next one fire.
                        if (it.data?.next == -1) {
                            genreAdapter.loadMoreEnd()
                        } else {
                            genreAdapter.loadMoreComplete()
                        }
                    }
                    ResourceState.Idle -> stateHelper.resetState()
                    // Empty stops the refresh spinner and shows the configured empty view.
                    ResourceState.Empty -> {
                        genreListRefresh.isRefreshing = false
                        stateHelper.layout.showEmpty()
                    }
                    is ResourceState.Error -> {
                        showErrorMessage(it.state)
                    }
                    // Loading changes no view.
                    ResourceState.Loading -> {
                    }
                }
            }
            .subscribe()
        disposables.add(d)
    }

    private fun setupViews() {
        if (type.isEmpty()) {
            toolbar.title = getString(com.umeng.umzid.R.string.app_name)
        } else {
            // Only "done" shows the condition chips. "hot" and "free" hide them, and any other
            // non-empty type also hides them while leaving the toolbar title unset.
            when (type) {
                "hot" -> {
                    toolbar.title = getString(R.string.genre_hot_toolbar_title)
                    conditionGroup.visibility = View.GONE
                }
                "done" -> {
                    toolbar.title = getString(R.string.genre_complete_toolbar_title)
                    conditionGroup.visibility = View.VISIBLE
                }
                "free" -> {
                    toolbar.title = getString(R.string.genre_free_toolbar_title)
                    conditionGroup.visibility = View.GONE
                }
                else -> {
                    conditionGroup.visibility = View.GONE
                }
            }
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            // 返回
            activity?.onBackPressed()
        }
        genreAdapter.setNewData(mutableListOf())
        genreListRefresh.setScollUpChild(genreListView)
        genreListRefresh.setOnRefreshListener {
            // 下拉刷新
            requestGenreList()
        }
        genreListView.adapter = genreAdapter
        genreListView.layoutManager = LinearLayoutManager(context)
        genreListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter's long item id is narrowed to Int. The same value goes to analytics
                // and to the detail screen.
                val id = genreAdapter.getItemId(position).toInt()
                when (type) {
                    "done" -> {
                        AnalyticsSdk.logEvent(
                            "search_book_completed",
                            ServiceLocator.userId,
                            mapOf("book_id" to id.toString())
                        )
                    }
                    else -> {
                        AnalyticsSdk.logEvent(
                            "search_book",
                            ServiceLocator.userId,
                            mapOf("book_id" to id.toString())
                        )
                    }
                }
                BookDetailActivity.launch(requireContext(), id)
            }
        })
        // Load-more sends the same classify and sort values as requestGenreList, so later pages
        // keep the active filters.
        genreAdapter.setOnLoadMoreListener(
            {
                viewModel.loadMore(
                    conditions[getString(R.string.search_condition_classify_key)],
                    conditions[getString(R.string.search_condition_sort_key)]
                )
            },
            genreListView
        )

        stateHelper = StatusHelper(genreListStatus)
        val emptyText = getString(R.string.state_list_empty)
        // This only sets up the empty view. It is shown later when the stream emits
        // ResourceState.Empty.
        stateHelper.showEmpty(R.drawable.img_list_empty_book, emptyText)
        // Retry clears the error overlay, then reissues the request with the current conditions.
        stateHelper.setRetryListener {
            stateHelper.resetState()
            requestGenreList()
        }

        setupConditionLists()
    }

    private fun setupConditionLists() {
        // List1
        popGenreList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        conditionAdapter = SearchConditionAdapter()
        popGenreList.adapter = conditionAdapter
        popGenreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                parent.getChildAdapterPosition(view)
                conditionAdapter.itemCount
            }
        })

        // Only section "1" selects the first array. Any other value, including null, selects the
        // second one.
        val strings = when (section) {
            // 女生
            "1" -> {
                resources.getStringArray(R.array.search_condition_classify_woman)
            }
            // 男生
            else -> {
                resources.getStringArray(R.array.search_condition_classify_man)
            }
        }

        val string = strings.toMutableList()
        // The default entry goes in at index 0, where buildConditionItems' default selectPos marks
        // it as checked.
        string.add(0, getString(R.string.search_condition_classify_default))
        conditionAdapter.setNewData(buildConditionItems(string))
        popGenreList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = conditionAdapter.data[position]
                val text = item.getSearchName()
                // key before the first comma, value after the last one; "-1" clears the condition
                val start = text.indexOf(",")
                val key = text.substring(0, start)

                // For example, "k,label,5" gives start 1 and key "k", then lIndex 7 and value "5".
                val lIndex = text.lastIndexOf(",")
                val value = text.substring(lIndex + 1).let { if (it == "-1") null else it }
                conditions[key] = value

                // conditions is updated before this call, so the request uses the new value
                // together with whatever the other key already holds.
                requestGenreList()
                // label
                conditionAdapter.data.forEach {
                    // Selection is by text match, so exactly the tapped chip and any entry with
                    // identical text end up checked.
                    it.check = it.getSearchName() == text
                }
                conditionAdapter.notifyDataSetChanged()
                stateHelper.resetState()
            }
        })

        // List2
        popGenreList1.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val sortAdapter = SearchConditionAdapter()
        sortAdapter.selectedPosition = 1
        popGenreList1.adapter = sortAdapter
        val strings1 = resources.getStringArray(R.array.search_condition_sort).toMutableList()
        popGenreList1.addItemDecoration(SortItemDecoration(sortAdapter))
        sortAdapter.setNewData(buildConditionItems(strings1))
        popGenreList1.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = sortAdapter.data[position]
                val text = item.getSearchName()
                // key before the first comma, value after the last one; "-1" clears the condition
                val start = text.indexOf(",")
                val key = text.substring(0, start)

                val lIndex = text.lastIndexOf(",")
                val value = text.substring(lIndex + 1).let { if (it == "-1") null else it }
                // The sort row writes into the same conditions map as the classify row, so each
                // request carries both selections.
                conditions[key] = value

                requestGenreList()
                // label
                sortAdapter.data.forEach {
                    it.check = it.getSearchName() == text
                }
                sortAdapter.notifyDataSetChanged()
                stateHelper.resetState()
            }
        })
    }

    /**
     * A key that was never chosen, or was cleared with "-1", passes null.
     */
    private fun requestGenreList() {
        viewModel.requestList(
            conditions[getString(R.string.search_condition_classify_key)],
            conditions[getString(R.string.search_condition_sort_key)]
        )
    }

    private fun showErrorMessage(error: ResourceState.Error) {
        val message = requireContext().getErrorMessage(error.code, error.message)
        // With no rows on screen, the error replaces the list with a retryable network-error view.
        // Otherwise the rows stay, a toast appears, and loadMoreFail lets the user retry the next
        // page.
        if (genreAdapter.data.isEmpty()) {
            // 空数据时，显示错误
            stateHelper.setErrorDesc(message)
            stateHelper.showNetworkError()
        } else {
            ToastUtils.showToast(context, message)
            genreAdapter.loadMoreFail()
        }
        genreListRefresh.isRefreshing = false
    }

    /**
     * "free" and "done" map to themselves. Every other type, including "hot", gives "".
     */
    override val pageName: String
        get() = when (type) {
            "free" -> "free"
            "done" -> "done"
            else -> ""
        }

    /**
     * Marks only index selectPos as checked. For example, three strings with selectPos 0 give
     * true, false, false, and an out-of-range selectPos leaves all of them unchecked.
     */
    private fun buildConditionItems(
        string: List<String>,
        selectPos: Int = 0
    ): MutableList<SearchCondition> {
        val strings = mutableListOf<SearchCondition>()
        for (index in string.indices) {
            if (index == selectPos) {
                strings.add(SearchCondition(true, string[index]))
            } else {
                strings.add(SearchCondition(false, string[index]))
            }
        }

        return strings
    }

    companion object {
        private const val TYPE = "type"
        private const val SECTION = "section"

        /**
         * section is passed through as a string and later parsed; a non-numeric one counts as none.
         */
        fun newInstance(type: String, section: String?): Fragment {
            // The type and section stored here are read back in onAttach.
            return GenreSearchListFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putString(SECTION, section)
                }
            }
        }
    }
}
