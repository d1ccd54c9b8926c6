/*
 * Shows a store page as one RecyclerView made of stacked sub-adapters, with pull-to-refresh and
 * paged book loading at the bottom. The section argument, read in onAttach, sets the view model's
 * page and decides whether the navigator block appears. onViewCreated builds the layout manager
 * and delegate adapter, then the sub-adapters, then subscribes to the view model's streams on the
 * main thread; every subscription goes into disposables and is cleared in onDestroyView. Each home
 * page result rebuilds the adapter list. Scrolling to the last row requests more books from offset
 * loadedCount, and loadState lets only one such request run at a time.
 */
package app.store

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.sellano.maojiu.app.R.id
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookstore.adapter.StoreHeaderAdapter
import com.lanmevia.i18n.app.ui.bookstore.adapter.StoreNavigatorAdapter
import com.lanmevia.i18n.app.ui.bookstore.adapter.StoreTagAdapter

import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.base2.BaseFragment
import app.book.model.StoreBanner
import app.book.model.Book
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.bookstore.adapter.AdapterFactory
import app.bookstore.adapter.BookListDelegateAdapter
import app.bookstore.adapter.LoadMoreAdapter
import app.bookstore.adapter.TitleAdapter
import app.ui.dimen.DimenUtil
import app.ui.status.StatusHelper
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class StoreFragment : BaseFragment() {
    /**
     * Set in setupRecommendList; reading either before that throws, so onViewCreated must call it
     * before setupAdapters.
     */
    private lateinit var mLayoutManager: VirtualLayoutManager
    private lateinit var mRecommendAdapter: StoreDelegateAdapter
    /**
     * These are created in setupAdapters and reused by every rebuild in updateRecommendSections,
     * so they keep their contents between home page results.
     */
    private var headerAdapter: StoreHeaderAdapter? = null
    private var navigatorAdapter: StoreNavigatorAdapter? = null
    private var tagAdapter: StoreTagAdapter? = null
    private var bookListAdapter: BookListDelegateAdapter? = null
    private var loadMoreAdapter: LoadMoreAdapter? = null
    private var statusLayout: StatusHelper? = null
    private var onScrollListener: ScrollListener? = null
    /**
     * Books appended since the last refresh; sent as the offset of the next load-more request and
     * reset to 0 by refreshAll.
     */
    private var loadedCount = 0

    // -1: nothing loaded yet, 0: idle, 1: loading more, 2: no more books
    private var loadState = -1
    /**
     * Defaults to 1 when no argument is given; 0 drops the navigator from the rebuilt list.
     */
    private var section = 1
    /**
     * Holds every Rx subscription this fragment makes, so one clear() ends them all.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Lives as long as the fragment instance rather than its view, and is cleared in onDetach.
     */
    private var viewModel = HomeViewModel(
        ServiceLocator.getStoreRepository(),
        ServiceLocator.getUserRepository()
    )

    override val pageName: String
        get() = "store"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            section = requireArguments().getInt("section", 1)
        }
        // A new container is made on each attach. onDestroyView calls clear() on the current one.
        disposables = io.reactivex.disposables.CompositeDisposable()

        // The page is set before refresh so that the first request uses the section; loading
        // therefore starts before onViewCreated binds any observer.
        viewModel.page = section
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_store_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the spinner's end position to dp(72); the next call makes it travel from 0 to
        // dp(72).
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .setProgressViewEndTarget(true, DimenUtil.dp(72))
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .setProgressViewOffset(true, 0, DimenUtil.dp(72))
        // Order matters: setupRecommendList creates mRecommendAdapter, setupAdapters fills it, and
        // bindViewModel's handlers use the adapters made by both.
        setupStatusLayout()
        setupRecommendList()
        setupAdapters()
        bindViewModel()

        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .isRefreshing = false
        setupRefresh()
    }

    /**
     * Adds header, tag and navigator to mRecommendAdapter in the same order the rebuild uses, so
     * they show before the first result; the book list and footer are only created here and joined
     * on the first rebuild.
     */
    private fun setupAdapters() {
        headerAdapter = StoreHeaderAdapter()
        navigatorAdapter = StoreNavigatorAdapter()
        tagAdapter = StoreTagAdapter()
        mRecommendAdapter.addAdapter(headerAdapter)
        mRecommendAdapter.addAdapter(tagAdapter)
        mRecommendAdapter.addAdapter(navigatorAdapter)
        // Stores the clicked URI on MainActivity's intent and then switches to tab 2; when the
        // host is any other activity nothing happens.
        navigatorAdapter!!.setListener(object : StoreNavigatorAdapter.OnUriClickListener {
            override fun onUriClick(uri: Uri) {
                if (requireActivity() is MainActivity) {
                    val intent = (requireActivity() as MainActivity).intent
                    intent.data = uri
                    (requireActivity() as MainActivity).selectTab(2)
                }
            }
        })

        // A tag tap starts a search; its result comes back through observeSearchResult in
        // bindViewModel.
        tagAdapter!!.setListener { tag -> viewModel.search(tag) }
        bookListAdapter = BookListDelegateAdapter()
        loadMoreAdapter = object : LoadMoreAdapter(requireContext()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LoadMoreAdapter.LoadMoreViewHolder {
                return LoadMoreAdapter.LoadMoreViewHolder(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.loadmore_item_footer, parent, false)
                )
            }

            override fun onBindViewHolder(holder: LoadMoreAdapter.LoadMoreViewHolder, position: Int) {
                val loadMoreHint = holder.hint
                val progressBar = holder.progressBar
                // States 0 and 1 show the loading text with the spinner, while -1 and 2 show the
                // completed text; after an empty batch loadState is 2, so the footer reads
                // completed.
                if (loadState == 1 || loadState == 0) {
                    loadMoreHint.text = getString(R.string.store_loading)
                    progressBar.visibility = View.VISIBLE
                } else {
                    loadMoreHint.text = getString(R.string.store_loadmore_completed)
                    progressBar.visibility = View.GONE
                }
            }
        }
    }


    private fun setupStatusLayout() {
        val scrollChild =
            requireView().findViewById<RecyclerView>(R.id.book_store_recommends)
        // Gives the refresh layout the recommend list as its scroll child.
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .setScollUpChild(scrollChild)

        val statusLayout = requireView().findViewById<NewStatusLayout>(R.id.home_recommend_status)
        this.statusLayout = StatusHelper(statusLayout)
        // Retry resets the status view and forces a reload; the outcome comes back through
        // handleResult.
        this.statusLayout!!.setRetryListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                this@StoreFragment.statusLayout?.resetState()
                viewModel.forceRefresh()
            }
        })
    }

    /**
     * Each swipe gesture emits once and runs refreshAll; the subscription is disposed along with
     * the others in onDestroyView.
     */
    private fun setupRefresh() {
        disposables.add(
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.book_store_refresh).refreshes()
                .subscribe {
                    refreshAll()
                }
        )
    }

    private fun setupRecommendList() {
        mLayoutManager = VirtualLayoutManager(requireContext())
        mRecommendAdapter = StoreDelegateAdapter(mLayoutManager, true)
        requireView().findViewById<RecyclerView>(R.id.book_store_recommends).layoutManager =
            mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.book_store_recommends).adapter =
            mRecommendAdapter
        requireView().findViewById<RecyclerView>(R.id.book_store_recommends)
            .addOnItemTouchListener(object : RecyclerItemTouchListener() {
                public override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                    // The id and the getSubAdapterCount value for the tapped position are logged
                    // as strings, so an id of 42 becomes "42"; the same id is converted to Int to
                    // open the detail screen.
                    val id = mRecommendAdapter.getItemIdAt(position)
                    val subPosition = mRecommendAdapter.getSubAdapterCount(position)
                    val extras: MutableMap<String, String> = HashMap()
                    extras["position"] = "" + subPosition
                    extras["book_id"] = "" + id
                    AnalyticsSdk.logEvent(
                        "home_recommend_book",
                        ServiceLocator.getUserId(),
                        extras
                    )
                    BookDetailActivity.launch(requireContext(), id.toInt())
                }
            })
        requireView().findViewById<RecyclerView>(R.id.book_store_recommends).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Forwards the raw RecyclerView scroll state to the listener set through
                    // setScrollListener, if one is set.
                    if (onScrollListener != null) {
                        onScrollListener!!.onStateChanged(newState)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Paging is checked only when idle, so scroll events during a load, before the
                    // first result, or after the last batch do nothing.
                    if (loadState == 0) {
                        val lastItemPosition = mLayoutManager.findLastVisibleItemPosition()
                        val count = recyclerView.adapter!!.itemCount
                        // With 25 rows, a last visible position of 24 triggers a load; position 0
                        // never does, so a list showing only its first row does not start paging.
                        if (lastItemPosition > 0 && lastItemPosition >= count - 1) {
                            // Setting 1 first blocks triggers from later scroll events until
                            // appendBooks or the error handler changes it; the footer redraw shows
                            // the loading text.
                            loadState = 1
                            loadMoreAdapter!!.notifyDataSetChanged()
                            viewModel.loadMoreRecommend(loadedCount)
                        }
                    }
                }
            })
    }

    private fun bindViewModel() {
        // All streams are observed on the main thread because their handlers touch views and
        // adapters.
        val homePage = viewModel.observeHomePage()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { handleResult(it) }
            .subscribe()
        disposables.add(homePage)
        val moreBooks = viewModel.observeMoreRecommend()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { hideRefreshIndicatorOnFail() }
            .subscribe { appendBooks(it) }
        disposables.add(moreBooks)
        val message = viewModel.observeError()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                hideRefreshIndicator()
                // A failed load-more goes back to idle so the next scroll to the bottom retries
                // it; any other error only hides the spinner.
                if (loadState == 1) {
                    loadState = 0
                    loadMoreAdapter?.notifyDataSetChanged()
                }
            }
        disposables.add(message)
        val searchResult = viewModel.observeSearchResult()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { tagAdapter?.setContents(it.data?.data) }
        disposables.add(searchResult)
    }

    /**
     * Resets paging and empties the book list before reloading; loadState becomes 0 again when the
     * home page result reaches handleResult.
     */
    private fun refreshAll() {
        loadedCount = 0
        bookListAdapter!!.clear()
        mRecommendAdapter.notifyDataSetChanged()
        viewModel.forceRefresh()
    }

    /**
     * Every result hides the spinner and sets loadState to 0, which enables paging even after an
     * error. Success with data rebuilds all blocks and shows content, success with null data
     * changes nothing more, Error shows the network error view, and any other state stops after
     * the first two steps.
     */
    private fun handleResult(it: Resource<HomePage>) {
        it.toString()
        hideRefreshIndicator()
        loadState = 0
        if (it.state is ResourceState.Success) {
            val page: HomePage? = it.data
            if (page != null) {
                updateHeaders(page.banners)
                updateNavigators(page.navigations)
                updateTags(page.hotWord)
                updateRecommendSections(page.recommends)
                statusLayout?.showContent()
            }
        } else if (it.state is ResourceState.Error) {
            statusLayout?.showNetworkError()
        }
    }

    private fun hideRefreshIndicator() {
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .isRefreshing = false
    }

    private fun hideRefreshIndicatorOnFail() {
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.book_store_refresh)
            .isRefreshing = false
    }

    private fun updateHeaders(banners: List<StoreBanner>) {
        val itemWrappers: MutableList<ItemWrapper> =
            ArrayList()
        // Each banner is wrapped in an ItemWrapper and the header items are replaced; an empty
        // list leaves the header empty.
        for (b in banners) itemWrappers.add(ItemWrapper(b))
        headerAdapter!!.setItems(itemWrappers)
    }

    private fun appendBooks(books: List<Book>) {
        // With loadedCount at 20 and a batch of 10, the count becomes 30, the offset of the next
        // request.
        loadedCount += books.size
        bookListAdapter!!.appendBooks(books)
        // An empty batch sets 2; because onScrolled fires only in state 0, paging stops until a
        // home page result sets 0 again.
        loadState = if (books.isEmpty())
            2
        else
            0
        loadMoreAdapter!!.notifyDataSetChanged()
    }

    private fun updateNavigators(ns: List<StoreNavigation>) {
        navigatorAdapter?.setItems(ns)
    }

    private fun updateTags(tags: List<String>) {
        tagAdapter?.setTags(tags)
    }

    private fun updateRecommendSections(recommends: List<StoreRecommend>) {
        // The rebuilt order is header, tags, navigator, recommend sections, title, book list and
        // load-more footer. The footer must stay last for the end check in onScrolled.
        mRecommendAdapter.clear()
        val adapters: ArrayList<DelegateAdapter.Adapter<*>> =
            ArrayList<DelegateAdapter.Adapter<*>>()
        if (headerAdapter != null) {
            adapters.add(headerAdapter!!)
        }
        if (tagAdapter != null) {
            adapters.add(tagAdapter!!)
        }
        // Section 0 omits the navigator block.
        if (section != 0) {
            if (navigatorAdapter != null) {
                adapters.add(navigatorAdapter!!)
            }
        }
        for (i in recommends.indices) {
            val position = i
            val sr: StoreRecommend = recommends[position]
            val type: Int = sr.type
            // Each recommend gets its adapters from AdapterFactory, keyed by its index, its type
            // and the section.
            AdapterFactory.addAdapters(adapters, position, type, sr, section)
        }

        // The title is created anew on each rebuild, while the book list and the footer are the
        // same instances each time.
        adapters.add(TitleAdapter(getString(R.string.store_guess_you_like), 0))
        if (bookListAdapter != null) {
            adapters.add(bookListAdapter!!)
        }
        if (loadMoreAdapter != null) {
            adapters.add(loadMoreAdapter!!)
        }
        mRecommendAdapter.addAdapters(adapters)
        mRecommendAdapter.notifyDataSetChanged()
    }

    /**
     * Returns this so the call can chain after a factory method; passing null stops the
     * forwarding.
     */
    fun setScrollListener(listener: ScrollListener?): StoreFragment {
        onScrollListener = listener
        return this
    }

    /**
     * Receives the list's scroll state exactly as RecyclerView's onScrollStateChanged reports it.
     */
    interface ScrollListener {
        fun onStateChanged(i: Int)
    }

    companion object {
        /**
         * The three factories differ only in the section value they store; a fragment built with
         * no arguments keeps section 1.
         */
        fun createSection0(): StoreFragment {
            val fragment = StoreFragment()
            val bundle = Bundle()
            bundle.putInt("section", 0)
            fragment.arguments = bundle
            return fragment
        }

        fun createSection1(): StoreFragment {
            val fragment = StoreFragment()
            val bundle = Bundle()
            bundle.putInt("section", 1)
            fragment.arguments = bundle
            return fragment
        }

        fun createSection2(): StoreFragment {
            val fragment = StoreFragment()
            val bundle = Bundle()
            bundle.putInt("section", 2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
