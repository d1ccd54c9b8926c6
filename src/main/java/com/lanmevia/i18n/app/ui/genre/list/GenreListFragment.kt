/*
 * Shows a paged list of books for one genre, with sort and status filters picked from a pop-up
 * grid. Arguments read in onAttach feed a view model that is built lazily. onViewCreated asks the
 * view model to refresh, subscribes to its stream of resource states, then wires up the views.
 * Each emitted state then drives the list adapter, the swipe spinner and the status layout. Chosen
 * filters live in filterParams, and every refresh and load-more call reads the status and sort
 * entries from it. Each filter label's view tag holds its selected index, which stays -1 until the
 * panel is first opened for that label.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.search.SearchConditionAdapter
import app.analytics.AnalyticsHelper as AnalyticsSdk
import analytics.Analytics
import app.base2.BaseFragment
import app.message.getErrorMessage
import app.resource.ResourceState
import app.search.model.SearchCondition
import app.service.ServiceLocator
import app.ui.binding.GenreListFragBinding2
import app.ui.status.StatusHelper
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GenreListFragment : BaseFragment() {

    /**
     * For example, a class id of "12" gives "genre-12", the same name onResume sends as the page
     * view.
     */
    override val pageName: String
        get() = String.format("genre-%s", mClassId)

    private var binding: GenreListFragBinding2? = null

    /**
     * These fields are set only in onAttach, and only when arguments exist; without arguments,
     * reading them throws.
     */
    private lateinit var mType: String
    private lateinit var mClassId: String
    private lateinit var mTitle: String
    private var section: String? = null

    /**
     * Throws when read between onDestroyView and the next onCreateView, because binding is null
     * then.
     */
    private val mBinding: GenreListFragBinding2
        get() = binding!!
    private val sortTextView: TextView
        get() = mBinding.genreSort
    private val statusTextView: TextView
        get() = mBinding.genreStatus
    private val genreListView: RecyclerView
        get() = mBinding.genreListView
    private val popGenreList: RecyclerView
        get() = mBinding.popGenreList
    private val popupGroup: FrameLayout
        get() = mBinding.popGenreListGroup
    private val refreshLayout: ScrollChildSwipeRefreshLayout
        get() = mBinding.genreListRefresh
    private val statusLayout: NewStatusLayout
        get() = mBinding.genreListStatus
    private val toolbar: Toolbar
        get() = mBinding.toolbar


    private lateinit var mStateHelper: StatusHelper
    private val adapter = GenreListAdapter()
    /**
     * Built on first access, after onAttach has filled the fields it reads; a section that is
     * present but not numeric makes toInt throw here.
     */
    private val mViewModel by lazy {
        GenreListViewModel(
            ServiceLocator.recommendRepository,
            mClassId,
            mType,
            section?.toInt()
        )
    }
    private val disposables = CompositeDisposable()
    /**
     * Keyed by the status and sort key strings; a null value means the "-1" option was picked, so
     * no value is sent for that filter.
     */
    private val filterParams = HashMap<String, String?>()
    private lateinit var mConditionAdapter: SearchConditionAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            mType = getString("class_type", "")
            mTitle = getString("class_name", "")
            mClassId = getString("class_id", "")
            section = getString("section")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GenreListFragBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The view model and subscriptions are cleared with the view because the next onViewCreated
     * subscribes again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        mViewModel.clear()
        // clear, not dispose, so the same CompositeDisposable can accept the next subscription.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackPageView("genre-$mClassId")
    }

    /**
     * mStateHelper is assigned only in setupViews. Emissions reach the subscriber through
     * observeOn on the main thread, which posts them, so they are handled after this method has
     * returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        observeViewModel()
        setupViews()
    }


    private fun observeViewModel() {
        val disposable = mViewModel.observeGenreList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    is ResourceState.Success -> {
                        mStateHelper.showContent()
                        val page = resource.data
                        // While a load-more is in progress the new page is appended; otherwise it
                        // replaces the list and the pull-to-refresh spinner is stopped.
                        if (adapter.isLoading) {
                            page?.data?.let { adapter.addData(it) }
                        } else {
                            adapter.setNewData(page?.data)
                            refreshLayout.isRefreshing = false
                        }
                        // A next of -1 marks the last page, so the footer shows the end and stops
                        // asking for more.
                        if (resource.data?.next == -1) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                    // Idle only resets the status layout; no request is made here.
                    ResourceState.Idle -> {
                        showLoadingState()
                    }

                    ResourceState.Empty -> {
                        refreshLayout.isRefreshing = false
                        mStateHelper.layout.showEmpty()
                    }
                    is ResourceState.Error -> {
                        handleLoadResult(state)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    private fun setupViews() {
        if (mTitle.isNotEmpty()) {
            toolbar.title = mTitle
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { v ->
            activity?.onBackPressed()
        }
        // Starts with an empty list so the adapter has data before the first page arrives.
        adapter.setNewData(mutableListOf())
        refreshLayout.setScollUpChild(genreListView)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })

        genreListView.adapter = adapter
        genreListView.layoutManager = LinearLayoutManager(context)
        genreListView.addItemDecoration(ItemSpacingDecoration())
        genreListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The adapter's item id is used as the book id, both for the analytics event and
                // for opening the detail screen.
                val id = this@GenreListFragment.adapter.getItemId(position).toInt()
                AnalyticsSdk.logEvent(
                    "genre_book", ServiceLocator.userId, mapOf(
                        "book_id" to id.toString(),
                        "class_id" to mClassId
                    )
                )
                BookDetailActivity.launch(requireContext(), id)
            }
        })
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Passes the same filter values as loadData, so later pages match the filters of
                // the first page.
                mViewModel.loadMore(
                    filterParams[getString(R.string.search_condition_status_key)],
                    filterParams[getString(R.string.search_condition_sort_key)]
                )
            }
        }, genreListView)

        // Sets the empty-state image and text. Retry resets the layout and reloads with the
        // current filters.
        mStateHelper = StatusHelper(statusLayout).apply {
            showEmpty(
                R.drawable.img_list_empty_book,
                getString(R.string.state_list_empty)
            )
            setRetryListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showLoadingState()
                    loadData()
                }
            })
        }

        setupConditionPanel()
    }

    /**
     * A missing key gives null, which is also what a "-1" choice stores.
     */
    private fun loadData() {
        mViewModel.refresh(
            filterParams[getString(R.string.search_condition_status_key)],
            filterParams[getString(R.string.search_condition_sort_key)]
        )
    }


    private fun handleLoadResult(state: ResourceState.Error) {
        val context1: Context = requireContext()
        val errorMessage = getErrorMessage(context1, state.code, state.message)
        // With nothing listed, the full-screen error with retry is shown. Otherwise the rows stay
        // visible, a toast appears, and loadMoreFail lets the footer retry.
        if (adapter.data.isEmpty()) {
            mStateHelper.setErrorDesc(errorMessage)
            mStateHelper.showNetworkError()
        } else {
            ToastUtils.showToast(context, errorMessage)
            adapter.loadMoreFail()
        }

        refreshLayout.isRefreshing = false
    }

    private fun showLoadingState() {
        mStateHelper.resetState()
    }

    /**
     * Only the item at position is marked selected; a position outside the array would mark none.
     */
    private fun buildConditionItems(items: Array<String>, position: Int): List<SearchCondition> {
        val mutableListOf = mutableListOf<SearchCondition>()
        (items.indices).forEach { p: Int ->
            mutableListOf.add(
                if (p == position) {
                    SearchCondition(true, items[p])
                } else {
                    SearchCondition(false, items[p])
                }
            )
        }
        return mutableListOf
    }

    private fun setupConditionPanel() {

        // setCompoundDrawables uses a drawable's own bounds, so both arrows get their minimum size
        // set below, or they would not show.
        val bottomArrows = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_bottom)
        val topArrows = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_top)

        bottomArrows?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        topArrows?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }

        // Sort and status options share this four-column grid and its single adapter, which is
        // refilled whenever a label opens the panel.
        popGenreList.layoutManager = GridLayoutManager(requireContext(), 4)
        mConditionAdapter = SearchConditionAdapter()
        popGenreList.adapter = mConditionAdapter
        popGenreList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // key,content,value

                val key = mConditionAdapter.data[position].getSearchName()
                // Items are "key,content,value". For example, "sort,Newest,2" gives key "sort",
                // content "Newest" and value "2". A value of "-1" stores null.
                val filterKey = key.substring(0, key.indexOf(","))
                val filterValue = key.substring(key.lastIndexOf(",") + 1)
                val content = key.substring(key.indexOf(",") + 1, key.lastIndexOf(","))
                filterParams[filterKey] = if (filterValue == "-1") null else filterValue

                // Reloads at once with the new filter map, then hides the panel.
                loadData()

                popupGroup.visibility = View.GONE

                mStateHelper.resetState()


                // The parsed key decides which label shows the choice; anything other than the
                // sort key updates the status label. The tag stores the chosen index so the panel
                // reopens with it selected.
                if (filterKey == getString(R.string.search_condition_sort_key)) {
                    sortTextView.setCompoundDrawables(null, null, bottomArrows, null)
                    sortTextView.text = content
                    sortTextView.tag = position
                } else {
                    statusTextView.setCompoundDrawables(null, null, bottomArrows, null)
                    statusTextView.text = content
                    statusTextView.tag = position
                }
            }
        })

        // -1 means this filter was never opened, and refreshCompoundDrawable skips labels with
        // that tag.
        sortTextView.tag = -1
        statusTextView.tag = -1

        // Tapping the area around the grid closes it and points touched labels' arrows down.
        popupGroup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                refreshCompoundDrawable(sortTextView, bottomArrows)
                refreshCompoundDrawable(statusTextView, bottomArrows)
                popupGroup.visibility = View.GONE
            }
        })

        sortTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The label toggles the panel. When it is open, any label tap just closes it,
                // whichever label opened it.
                if (popupGroup.visibility == View.GONE) {
                    val array = requireContext().resources.getStringArray(
                        R.array.search_condition_sort
                    )
                    // First open selects index 0 and stores it, so the label counts as touched
                    // from then on.
                    var objIndex: Int = v.tag as Int
                    if (objIndex == -1) {
                        objIndex = 0
                        v.tag = objIndex
                    }
                    // Shows the middle field of the selected entry; for "sort,Newest,2" the label
                    // reads "Newest".
                    val str =
                        array[objIndex].substring(
                            array[objIndex].indexOf(",") + 1,
                            array[objIndex].lastIndexOf(",")
                        )

                    updateFilterView(sortTextView, str, Color.parseColor("#EB5567"), topArrows)
                    mConditionAdapter.setNewData(buildConditionItems(array, objIndex))
                    popupGroup.visibility = View.VISIBLE
                    // Only the other label is reset, since this one now shows the up arrow.
                    refreshCompoundDrawable(statusTextView, bottomArrows)
                } else {
                    popupGroup.visibility = View.GONE
                    refreshCompoundDrawable(sortTextView, bottomArrows)
                    refreshCompoundDrawable(statusTextView, bottomArrows)
                }
            }
        })

        statusTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (popupGroup.visibility == View.GONE) {
                    val array = requireContext().resources.getStringArray(
                        R.array.search_condition_status
                    )
                    var objIndex: Int = v.tag as Int
                    if (objIndex == -1) {
                        objIndex = 0
                        v.tag = objIndex
                    }

                    val str =
                        array[objIndex].substring(array[objIndex].indexOf(",") + 1, array[objIndex].lastIndexOf(","))
                    updateFilterView(statusTextView, str, Color.parseColor("#EB5567"), topArrows)
                    mConditionAdapter.setNewData(buildConditionItems(array, objIndex))
                    popupGroup.visibility = View.VISIBLE
                    refreshCompoundDrawable(sortTextView, bottomArrows)
                } else {
                    popupGroup.visibility = View.GONE
                    refreshCompoundDrawable(sortTextView, bottomArrows)
                    refreshCompoundDrawable(statusTextView, bottomArrows)
                }
            }
        })
    }

    /**
     * Labels still tagged -1 keep the drawables they started with.
     */
    private fun refreshCompoundDrawable(view: TextView, drawable: Drawable?) {
        val tag = view.tag as Int
        if (-1 != tag) {
            view.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Applies text, color and right-side drawable together, so an open label is highlighted with
     * the up arrow.
     */
    private fun updateFilterView(view: TextView, text: String, color: Int, drawable: Drawable?) {
        view.text = text
        view.setTextColor(color)
        view.setCompoundDrawables(null, null, drawable, null)
    }

}
