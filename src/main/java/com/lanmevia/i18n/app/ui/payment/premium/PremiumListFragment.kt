/*
 * Shows premium items in a pull-to-refresh, paged list, plus two counts from the user profile.
 * Results from the three presenter streams (main list, older list, user) arrive on the main
 * thread. Each list result goes through handleResource, which swaps or appends adapter data and
 * updates the status view, spinner and load-more state. Paging switches source through offset: at
 * -1 it loads older items by row count. Once the footer or the loadOldPremium button sets offset
 * to 0, it pages with fetchPremiumList.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PremiumListFooterBinding
import app.ui.binding.PremiumListFragBinding
import app.ui.status.StatusHelper
import app.base.navigation.NavigationRouter
import app.book.model.PremiumDetail
import app.book.model.UserProfile
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.dimen.DimenUtil
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import premium.list.PremiumPresenter
import com.jakewharton.rxbinding3.view.clicks

class PremiumListFragment : androidx.fragment.app.Fragment() {

    companion object Factory {
        fun newFragment(): Fragment {
            return PremiumListFragment()
        }
    }

    private lateinit var footerBinding: PremiumListFooterBinding
    private lateinit var stateHelper: StatusHelper
    private var binding: PremiumListFragBinding? = null
    private val adapter = PremiumListAdapter()
    /**
     * Built on first use from the locator's user and account repositories, and shared by every
     * subscription and click handler.
     */
    private val viewModel by lazy { PremiumPresenter(ServiceLocator.getUserRepository(), ServiceLocator.getAccountRepository()) }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Offset passed to fetchPremiumList on load more; -1 while fetchOldPremiumList is used
    private var offset = -1

    /**
     * Handlers touch views, so all three streams are observed on the main thread. Both list
     * streams go to handleResource, flagged by source, and the user stream fills the header
     * counts.
     */
    private fun subscribeToData() {
        disposables.add(viewModel.observePremiumList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { handleResource(it, false) })
        disposables.add(viewModel.observeUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::showUserInfo))
        disposables.add(viewModel.observeOldPremiumList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    handleResource(it, true)
                })

    }

    private fun setupViews() {
        binding!!.toolbar.apply {
            title = getString(R.string.premium_list_toolbar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity())
            }
        }

        // Starting empty makes the first Loading state show the full-screen loading view rather
        // than content.
        adapter.setNewData(ArrayList())

        binding!!.premiumListRefresh.apply {
            setScollUpChild(binding!!.premiumListView)
            setOnRefreshListener {
                viewModel.loadPremiumList()
            }
        }

        binding!!.premiumListView.apply {
            adapter = this@PremiumListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ItemSpacingDecoration())
        }


        adapter.apply {
            bindToRecyclerView(binding!!.premiumListView)
            disableLoadMoreIfNotFullPage()
            // Chooses the page source from offset. At -1 it asks for older items after the rows
            // already held: 15 rows gives fetchOldPremiumList(15). Otherwise it calls
            // fetchPremiumList at the stored offset.
            setOnLoadMoreListener({
                if (offset == -1) {
                    viewModel.fetchOldPremiumList(adapter.dataCount)
                } else {
                    viewModel.fetchPremiumList(offset)
                }
            }, binding!!.premiumListView)

            // Opens the tapped item's action through the router, and falls back to the login
            // screen when the router does not handle it.
            setOnItemChildClickListener { _, _, position ->
                val action = getItem(position)!!.action
                val handled = NavigationRouter().openUrl(requireContext(), action)
                if (!handled) {
                    LoginActivity.start(requireContext())
                }
            }
        }

        // Tapping the footer switches paging to offset mode. offset becomes 0, load-more is
        // enabled and set loading, and the footer hides until the next main-list Loading shows it
        // again.
        footerBinding = PremiumListFooterBinding.inflate(layoutInflater).also { footer ->
            adapter.addFooterView(footer.root)
            with(footer.root) {
                disposables.add(this.clicks().subscribe {
                    offset = 0
                    adapter.run {
                        setEnableLoadMore(true)
                        apply { notifyLoadMoreToLoading() }
                    }
                    binding!!.premiumListView.run {
                        scrollBy(0, 0)
                    }
                    footerBinding.root.visibility = View.GONE
                })
            }
        }

        // Also switches to offset mode, but fetches the first page at offset 0 at once, then hides
        // itself and the footer.
        with(binding!!.loadOldPremium) {
            disposables.add(this.clicks().subscribe {
                offset = 0
                adapter.apply {
                    setEnableLoadMore(true)
                }
                viewModel.fetchPremiumList(0)

                footerBinding.root.visibility = View.GONE
                binding!!.loadOldPremium.visibility = View.GONE
            })
        }

        stateHelper = StatusHelper(binding!!.premiumListStatus).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            // Retry resets the status view, then calls clear() and refresh() on the presenter in
            // that order.
            showDefaultError(getString(R.string.state_error)) {
                stateHelper.resetState()
                viewModel.clear()
                viewModel.refresh()
            }
        }
    }

    // isLoadMore is true for results of observeOldPremiumList
    private fun handleResource(resource: Resource<out List<PremiumDetail>>, isLoadMore: Boolean) {
        when (resource.state) {
            ResourceState.Idle -> {
                stateHelper.resetState()
            }

            // While the list is empty, this shows the full-screen loading view and, for the main
            // stream only, reveals the loadOldPremium button. With rows present, content stays
            // visible.
            ResourceState.Loading -> {
                if (adapter.getData().isEmpty()) {
                    stateHelper.showLoading()
                    if (!isLoadMore) {
                        binding!!.loadOldPremium.visibility = View.VISIBLE
                    }
                } else {
                    stateHelper.showContent()
                }
                binding!!.premiumListRefresh.isRefreshing = false

                // A main-list load ends any pending load-more, turns load-more off and shows the
                // footer, so more rows come only after a tap. An older-list load marks load-more
                // as ended.
                when (isLoadMore) {
                    false -> {
                        adapter.apply {
                            loadMoreComplete()
                            setEnableLoadMore(false)
                        }
                        footerBinding.root.visibility = View.VISIBLE
                    }

                    else -> {
                        adapter.loadMoreEnd()
                    }
                }
            }

            ResourceState.Success -> {
                resource.data?.let {
                    // Appends during a load-more, otherwise replaces the data. A replace from the
                    // main stream resets offset to -1, returning paging to the older-list source.
                    if (adapter.isLoading) {
                        adapter.addData(it)
                    } else {
                        adapter.setNewData(it)
                        if (!isLoadMore) {
                            offset = -1
                        }
                    }
                    // Only older-list results move offset forward by their size: offset 0 plus 10
                    // rows gives 10.
                    if (isLoadMore) {
                        offset += it.size
                    }
                }
                binding!!.premiumListRefresh.isRefreshing = false
                adapter.loadMoreComplete()
                stateHelper.showContent()
            }

            is ResourceState.Error -> {
                // With no rows the error fills the screen; with rows shown it appears as a toast.
                // Either way load-more is marked failed so it can be retried.
                val error = getErrorMessage(requireContext(), (resource.state as ResourceState.Error).code, (resource.state as ResourceState.Error).message)
                if (adapter.dataCount == 0) {
                    stateHelper.setErrorDesc(error)
                    stateHelper.showNetworkError()
                } else {
                    ToastUtils.showToast(context, error)
                }
                adapter.loadMoreFail()
                binding!!.premiumListRefresh.isRefreshing = false
            }

            else -> {}
        }
    }

    private fun showUserInfo(resource: UserProfile) {
        binding!!.run {
            tvPremium.text = resource.followCount.toString()
            tvDedicatedPremium.text = resource.bookCount.toString()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PremiumListFragBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    /**
     * Clears the presenter, disposes the subscriptions and drops the binding. The binding!! uses
     * elsewhere rely on running only between onCreateView and here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
        disposables.dispose()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Streams are subscribed before setupViews, and both run before the first onResume refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToData()
        setupViews()
    }

    /**
     * Gives the first row a 20dp top gap and each later row 10dp, with 20dp on both sides: three
     * rows get top gaps of 20, 10 and 10dp.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val spacing = DimenUtil.dpToPx(20)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing
            } else {
                outRect.top = DimenUtil.dpToPx(10)
            }
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
