/*
 * Shows a two-column grid of genres for one section and opens GenreListActivity when a genre is
 * tapped. onAttach reads the section argument and builds a GenreViewModel that starts fetching at
 * once. Each onViewCreated wires the toolbar, list, status layout and pull-to-refresh, then
 * subscribes to viewModel.genres. renderState routes each Resource to content, error or loading.
 * The root view, adapter and view model outlive view recreation. onDestroyView detaches the root
 * view and clears subscriptions, and onDetach clears the view model.
 */
package app.ui.genre

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Genre
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.genre.GenreAdapter
import com.lanmevia.i18n.app.ui.genre.list.GenreListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GenreFragment : Fragment() {
    private lateinit var stateHelper: StatusHelper
    /**
     * One adapter per fragment instance; tap handling reads its data list by position.
     */
    private val adapter: GenreAdapter = GenreAdapter()
    private var rootView: View? = null
    /**
     * Replaced on every attach. onDestroyView only clears it, so it keeps accepting subscriptions.
     */
    private var disposables = CompositeDisposable()
    /**
     * Kept as the raw argument string: it is passed unchanged to GenreListActivity and parsed only
     * for the view model.
     */
    private var section: String? = null
    /**
     * section is still null here, so this instance has no genre id. onAttach replaces it once the
     * arguments are read.
     */
    private var viewModel = GenreViewModel(ServiceLocator.getRecommendRepository(),section?.toInt())

    /**
     * Runs once per attach, before any view exists, so a reattached fragment gets a new view model
     * and a new subscription container.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            // A section that is not a number, empty included, is passed on as null.
            section = requireArguments().getString(FORM_KEY)
        }
        disposables = CompositeDisposable()
        viewModel = GenreViewModel(ServiceLocator.getRecommendRepository(),section?.toIntOrNull())
        // The fetch starts before any view exists. The view model's subject keeps the result until
        // observeGenres subscribes.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated view is cached and returned again when the view is recreated, so
        // onDestroyView must detach it from its old parent.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.genre_frag, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbarAndList must run before observeGenres. renderState calls stateHelper, a
        // lateinit property that is set only there.
        setupToolbarAndList()
        setupRefresh()
        observeGenres()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Returning a view that still has a parent would throw IllegalStateException when it is
        // added to the new container.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        // The spinner is reset so the reused view does not come back still refreshing.
        rootView!!.findViewById<ScrollChildSwipeRefreshLayout>(R.id.genre_refresh).isRefreshing =
            false
        // clear, not dispose, so the next onViewCreated can add to the same container. A disposed
        // CompositeDisposable would dispose every later addition at once.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the view model built in onAttach; the next attach creates a new one.
        viewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from GenreListActivity.
        Analytics.trackPageView("genre")
    }

    private fun setupToolbarAndList() {
        rootView!!.findViewById<Toolbar>(R.id.toolbar).title =
            getString(R.string.genre_toolbar_title)
        rootView!!.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        rootView!!.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity()) }

        adapter.setHasStableIds(true)
        // Load-more paging stays off; each result replaces the whole list.
        adapter.setEnableLoadMore(false)
        adapter.setNewData(ArrayList())
        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.genre_view)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Inside this listener, adapter is the callback parameter, so the fragment's
                // GenreAdapter is named explicitly. position indexes its data list.
                val genre = this@GenreFragment.adapter.data[position] as Genre
                // The section string passes through exactly as read from the arguments, and is
                // null when no arguments were given.
                GenreListActivity.start(
                    requireContext(), genre.classType.toString(), genre.targetClassId, genre.name, section
                )
            }
        })

        val helper = StatusHelper(rootView!!.findViewById<NewStatusLayout>(R.id.genre_status))
        // The status layout starts in the empty state until the first result replaces it.
        helper.showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_list_empty))
        // Retry first returns the status layout to its reset state, then fetches again. The result
        // reaches renderState through the existing subscription.
        helper.setRetryListener(View.OnClickListener {
            showLoading()
            viewModel.refresh()
        })
        stateHelper = helper
    }

    private fun showLoading() {
        // Used alike for retry and for an Idle resource; the refresh spinner is left as it is.
        stateHelper.resetState()
    }

    private fun setupRefresh() {
        val refreshLayout = rootView!!.findViewById<ScrollChildSwipeRefreshLayout>(R.id.genre_refresh)
        // Each pull re-requests genres. showGenres and showError stop the spinner.
        refreshLayout.refreshes().doOnNext { viewModel.refresh() }.subscribe()
        refreshLayout.setScollUpChild(rootView!!.findViewById<RecyclerView>(R.id.genre_view))
    }

    /**
     * observeOn moves delivery to the main thread, since every render step touches views.
     */
    private fun observeGenres() {
        val disposable = viewModel.genres
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res: Resource<List<Genre>> -> renderState(res) }
        // These are cleared in onDestroyView. The next onViewCreated subscribes again and receives
        // the replayed latest result.
        disposables.add(disposable)
    }

    private fun renderState(resource: Resource<List<Genre>>) {
        // Success and Idle are compared as single values. Error is matched by type because it
        // carries a code and a message. Any other state leaves the screen unchanged.
        when (resource.state) {
            ResourceState.Success -> showGenres(resource.data)
            is ResourceState.Error -> showError(resource.state as ResourceState.Error)
            ResourceState.Idle-> showLoading()
            else -> {}
        }
    }

    private fun showGenres(genres: List<Genre>?) {
        // Content replaces whatever the status layout showed, including the initial empty state.
        stateHelper.showContent()
        adapter.setNewData(genres)
        rootView!!.findViewById<ScrollChildSwipeRefreshLayout>(R.id.genre_refresh).isRefreshing =
            false
    }

    private fun showError(error: ResourceState.Error) {
        // getErrorMessage turns the error's code and message into the text that is shown.
        val errorMsg = getErrorMessage(requireContext(), error.code, error.message)
        // The full-screen error is used only when nothing is shown. With existing data, a toast
        // keeps the list visible.
        if (adapter.data.isEmpty()) {
            // The description is set before the error screen is shown, so it appears with it.
            stateHelper.setErrorDesc(errorMsg)
            stateHelper.showNetworkError()
        } else {
            ToastUtils.showToast(context, errorMsg)
        }
        rootView!!.findViewById<ScrollChildSwipeRefreshLayout>(R.id.genre_refresh).isRefreshing =
            false
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onAttach.
         */
        private const val FORM_KEY: String = "section"
        /**
         * Only stores the section; parsing waits until onAttach.
         */
        fun newInstance(section: String): Fragment {
            val fragment = GenreFragment()
            val bundle = Bundle()
            bundle.putString(FORM_KEY, section)
            fragment.arguments = bundle
            return fragment
        }
    }
}
