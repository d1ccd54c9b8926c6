/*
 * Shows a refreshable list of coupon records in one of two modes set by the "type" argument: 1 for
 * the current list, with a hint that opens another screen, and 2 for a paged list that loads more
 * rows as the user scrolls. onAttach reads the mode before the lazily built view model captures
 * it. onViewCreated then starts a load, subscribes to the list and popup streams, and wires the
 * views. A single handler on the main thread applies each list result to the status layout, the
 * swipe refresh and the adapter's load-more state. onDestroyView releases the subscriptions and
 * the binding.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import app.book.model.BenefitsCard
import app.book.model.CouponPopupInfo
import app.base.navigation.NavigationRouter
import app.coupon.CouponPopupDialog
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.binding.CouponListFragBinding
import app.ui.status.StatusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CouponListFragment : Fragment() {

    private val adapter: CouponListAdapter = CouponListAdapter()

    private var type = 1
    /**
     * Built on first use, so it captures type only after onAttach has read the argument; the first
     * access is the load call in onViewCreated.
     */
    private val viewModel by lazy { CouponViewModel(ServiceLocator.benefitsRepository, type) }
    private var _binding: CouponListFragBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: CouponListFragBinding
        get() = _binding!!

    private val couponListView: RecyclerView
        get() = binding.couponListView
    private val refreshLayout: ScrollChildSwipeRefreshLayout
        get() = binding.couponListRefresh
    private val statusLayout: NewStatusLayout
        get() = binding.couponListStatus

    /**
     * Holds both stream subscriptions so onDestroyView can drop them at the same time as the
     * binding.
     */
    private val disposables = CompositeDisposable()
    private lateinit var stateHelper: StatusHelper


    /**
     * Results are moved to the main thread because both handlers touch views and the adapter.
     */
    private fun ensureSubscribe() {
        disposables.add(viewModel.observeCardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    handleListResult(t)
                })

        disposables.add(
            viewModel.observePopupInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t -> showCouponPopup(t) }
        )

    }

    /**
     * Configures the toolbar for the mode, then the list, row clicks and status views; only mode 2
     * gets paged load-more.
     */
    private fun setupViews() = with(binding) {
        toolbar.title = getString(R.string.coupon_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity()) }
        if (type == 1) {
            couponToolbarHint.visibility = View.VISIBLE;
            couponToolbarHint.setOnClickListener { LoseCouponActivity.start(requireContext()) }
        } else {
            couponToolbarHint.visibility = View.GONE;
            toolbar.title = getString(R.string.coupon_lose_title)
        }

        adapter.setNewData(ArrayList<CouponViewModel.Record>())
        refreshLayout.setScollUpChild(couponListView)
        refreshLayout.setOnRefreshListener {
            viewModel.load()
        }
        (couponListView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        couponListView.adapter = adapter
        adapter.setNewData(ArrayList<CouponViewModel.Record>())

        couponListView.layoutManager = LinearLayoutManager(context)
        couponListView.addItemDecoration(SpacingItemDecoration())
        this@CouponListFragment.couponListView.addOnItemTouchListener(object :
            OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                i: Int
            ) {
                // Position i indexes the adapter's data, and each record's t is cast to
                // BenefitsCard, so the data must hold only such cards.
                val coupon: BenefitsCard = this@CouponListFragment.adapter.data[i].t as BenefitsCard
                when (view?.id) {
                    R.id.coupon_instructions_group -> {
                        // Toggles the card's received flag locally and redraws only that row; no
                        // request is made.
                        coupon.received = !coupon.received
                        this@CouponListFragment.adapter.notifyItemChanged(i)
                    }
                    R.id.action_using -> {
                        // When the router returns false for the card's action, the login screen
                        // opens instead.
                        if (!NavigationRouter().openUrl(requireContext(), coupon.action)){
                            LoginActivity.start(this@CouponListFragment.context)
                        }
                    }
                    R.id.action_use -> {
                        viewModel.useCoupon(coupon.prizeId)
                    }
                }
            }
        })

        if (type == 2) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener({
                // Passes the current row count as the offset; for example, with 20 rows loaded the
                // next page starts at 20.
                viewModel.requestLoseList(adapter.data.size)
            }, couponListView)
        }

        stateHelper = StatusHelper(statusLayout)
        val emptyTitle = if (type == 1) {
            R.string.coupon_list_empty
        } else {
            R.string.coupon_list_lose_empty
        }
        stateHelper.showEmpty(R.drawable.img_coupon_list_empty, getString(emptyTitle))
        // Retry clears the status view before reloading.
        stateHelper.showDefaultError(getString(R.string.state_error)) { stateHelper.resetState(); viewModel.load() }

    }

    /**
     * A popup result also reloads the list, then shows the dialog; the coupon info is bound after
     * show.
     */
    private fun showCouponPopup(couponPopupInfo: CouponPopupInfo) {
        viewModel.load()
        val couponPopupDialog =
            CouponPopupDialog(requireContext())
        couponPopupDialog.show()
        couponPopupDialog.bindCouponInfo(couponPopupInfo)
    }

    /**
     * Maps each resource state to the status layout and the adapter. In mode 2, Loading keeps
     * existing rows visible and shows the spinner only when the list is empty. On Success, rows
     * are appended while the adapter is loading more, with null data treated as empty; otherwise
     * the whole list is replaced.
     */
    private fun handleListResult(result: Resource<List<CouponViewModel.Record>>) {
        val state = result.state
        if (state == ResourceState.Idle) {
            stateHelper.resetState()
        } else if (state == ResourceState.Loading) {
            refreshLayout.isRefreshing = false
            if (type == 1) {
                stateHelper.showLoading()
            } else {
                if (adapter.data.size == 0) {
                    stateHelper.showLoading()
                } else {
                    stateHelper.showContent()
                }
                adapter.loadMoreEnd()
            }
        } else if (state == ResourceState.Success) {
            if (adapter.isLoading) {
                adapter.addData(result.data ?: emptyList())
            } else {
                adapter.setNewData(result.data)
            }
            refreshLayout.isRefreshing = false
            adapter.loadMoreComplete()
            stateHelper.showContent()
        } else if (state is ResourceState.Error) {
            // Marks the load-more footer as failed, then shows the network error with a message
            // built from the error's code and description.
            adapter.loadMoreFail()
            refreshLayout.isRefreshing = false
            val msg = getErrorMessage(requireContext(), state.code, state.desc)
            stateHelper.setErrorDesc(msg)
            stateHelper.showNetworkError()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // The default of 1 stays when the argument is missing.
            type = bundle.getInt("type", type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CouponListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the view model and drops the subscriptions together with the view; onViewCreated
        // loads and subscribes again if the view is recreated.
        viewModel.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        ensureSubscribe()
        setupViews()
    }

    companion object {

        /**
         * Builds the mode 2 list; the type travels in the arguments, so onAttach reads it again
         * whenever the fragment is recreated.
         */
        fun newLostCouponInstance(): Fragment {
            val instance = CouponListFragment()
            val args = Bundle()
            args.putInt("type", 2)
            instance.arguments = args
            return instance
        }

        fun newCouponInstance(): Fragment {
            val instance = CouponListFragment()
            val args = Bundle()
            args.putInt("type", 1)
            instance.arguments = args
            return instance
        }
    }
}
