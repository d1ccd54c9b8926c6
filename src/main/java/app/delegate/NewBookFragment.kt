/*
 * Shows the recommendation sections of one numeric section id in a RecyclerView laid out by
 * VirtualLayoutManager, with pull-to-refresh and a status layout. onAttach builds the view model
 * and starts the first request before any view exists. onViewCreated then wires the list and
 * subscribes, and the replaying recommend subject hands over the latest list. Each list rebuilds
 * the whole adapter chain, and a tap on an item logs an analytics event and opens the book detail
 * screen.
 */
package app.delegate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.newbook.adapter.NewBookTitleAdapter
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.StoreRecommend
import app.ui.newbook.layout.SectionAdapterFactory
import app.ui.newbook.layout.NewBookBannerAdapter
import app.service.ServiceLocator
import app.ui.dimen.DimenUtil
import app.ui.status.StatusHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import app.util.ToastUtils
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class NewBookFragment : Fragment() {
    companion object {

        /**
         * The section is stored as a string but must parse as an Int, because onAttach calls
         * toInt() on it.
         */
        fun newInstance(section: String): Fragment {
            return NewBookFragment().apply {
                arguments = Bundle().apply {
                    putString("section", section)
                }
            }
        }
    }

    private lateinit var disposables: CompositeDisposable
    private var section: String? = null
    private lateinit var recommendAdapter: DelegatingAdapter
    private lateinit var storeHeaderAdapter: NewBookBannerAdapter
    private lateinit var viewModel: RecommendViewModel

    /**
     * Each of these getters looks the view up again through requireView(), so it throws outside
     * the span between onCreateView and onDestroyView.
     */
    private val new_book_refresh: ScrollChildSwipeRefreshLayout get() = requireView().findViewById(R.id.new_book_refresh)
    private val new_book_recommends: RecyclerView get() = requireView().findViewById(R.id.new_book_recommends)
    private val new_book_list_status: NewStatusLayout get() = requireView().findViewById(R.id.new_book_list_status)
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)


    /**
     * Needs recommendAdapter, so it runs after setupRecommendList; showBooks later clears the
     * chain and re-adds this same header first.
     */
    private fun initStoreHeader() {
        storeHeaderAdapter = NewBookBannerAdapter()
        recommendAdapter.addAdapter(storeHeaderAdapter)
    }

    /**
     * 设置 ScrollRoot
     */
    private fun setupScrollChild() {
        new_book_refresh.setScollUpChild(new_book_recommends)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // The view model is built by hand in onAttach rather than by a ViewModelProvider, so the
        // fragment clears it here.
        viewModel.clear()
    }

    /**
     * 重新加载数据
     */
    private fun bindRefresh() {
        // Every pull-to-refresh gesture restarts the request; the spinner is stopped by the next
        // list or error.
        disposables.add(new_book_refresh.refreshes().subscribe {
            viewModel.start()
        })
    }

    private fun setupRecommendList() {
        val layoutManager = VirtualLayoutManager(requireContext())
        new_book_recommends.layoutManager = layoutManager
        recommendAdapter = DelegatingAdapter(layoutManager, true)
        new_book_recommends.adapter = recommendAdapter
        new_book_recommends.
                addOnItemTouchListener(object : RecyclerItemTouchListener() {
                    override fun onItemClick(holder: RecyclerView.ViewHolder, serialNum: Int) {
                        // Both values come from the adapter for the tapped position; they go into
                        // the analytics map as strings, and the id is converted to Int to launch
                        // the detail screen.
                        val book_id = recommendAdapter.getItemIdAt(serialNum)
                        val position = recommendAdapter.getItemCountAt(serialNum)
                        HashMap<String,String>().apply {
                            put("position","$position")
                            put("book_id","$book_id")
                            AnalyticsSdk.logEvent("new_book_recommend",ServiceLocator.getUserId(),this)
                            BookDetailActivity.launch(requireContext(),book_id.toInt())
                        }
                    }
                })


        StatusHelper(new_book_list_status)
    }


    private fun bindViewModel() {
        disposables.add(viewModel.getRecommendObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshing() }
                .subscribe { showBooks(it) })
        // errorSubject does not replay, so only errors emitted after this subscription reach
        // showLoadError.
        disposables.add(viewModel.getErrorObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showLoadError(it) })
    }

    private fun setupToolbar() {
        toolbar.run {
            title = getString(R.string.new_book_toolbar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls set the refresh spinner to travel from offset 0 down to DimenUtil.dp(72),
        // with scaling enabled.
        new_book_refresh.setProgressViewEndTarget(true, DimenUtil.dp(72))
        new_book_refresh.setProgressViewOffset(true, 0, DimenUtil.dp(72))

        // Order matters: setupRecommendList creates recommendAdapter before initStoreHeader uses
        // it, and bindViewModel comes after both so a replayed list finds its adapters ready.
        setupToolbar()
        setupScrollChild()

        setupRecommendList()
        initStoreHeader()
        bindViewModel()
        new_book_refresh.isRefreshing = false
        bindRefresh()
    }

    private fun showBooks(list: List<StoreRecommend>) {
        new_book_list_status.showContent()
        // The chain is rebuilt from scratch: the banner header first, then for each recommend a
        // title adapter followed by the section adapter picked by its type; two recommends give
        // five adapters.
        recommendAdapter.clear()

        val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()

        adapters.add(storeHeaderAdapter)

        list.forEach {
            val section = it.name
            val books = it.books
            val recoType = it.type
            // limitTime is passed to the title adapter as a Long under the name intent.
            val intent = it.limitTime.toLong()
            val posId = it.posId
            adapters.add(NewBookTitleAdapter(section, intent))

            // The adapter chosen by type gets the section name, posId and books before being
            // queued.
            SectionAdapterFactory.create(recoType).apply {
                onMessage(section)
                setCount(posId)
                bindBooks(books)
                adapters.add(this)
            }
        }

        recommendAdapter.addAdapters(adapters)
        recommendAdapter.notifyDataSetChanged()
    }

    private fun showLoadError(message: String) {
        ToastUtils.showToast(requireContext(), message)
        new_book_list_status.showError()
        new_book_refresh.isRefreshing = false
    }

    private fun stopRefreshing() {
        new_book_refresh.isRefreshing = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            section = it.getString("section")
        }
        disposables = CompositeDisposable()
        // section!! throws if the argument is missing, and toInt() throws NumberFormatException if
        // it is not a number; start() runs before the view exists.
        viewModel = RecommendViewModel(ServiceLocator.getRecommendRepository(), section!!.toInt())
        viewModel.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_book_frag, container, false)
    }
}
