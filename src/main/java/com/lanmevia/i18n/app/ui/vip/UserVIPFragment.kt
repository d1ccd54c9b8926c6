/*
 * Builds a VIP membership screen as one vlayout RecyclerView made of stacked delegate adapters: a
 * user header, privileges, a recharge title and product list, a service-explanation title and
 * account info. Recommended-book sections are later inserted just before the last two. The
 * presenter exposes three Resource streams (page status, VIP page, recommendations), which are
 * observed on the main thread and rendered into those adapters and the status and refresh views.
 * The VIP owner from the last successful page load is kept in vipInfo and read by the recharge and
 * rule click handlers. Pull-to-refresh and a local broadcast both call reloadVipPage.
 */
package com.lanmevia.i18n.app.ui.vip

import app.config.ServerHosts
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import app.book.model.Privilege
import app.book.model.StoreRecommend
import app.book.model.UserVipOwner
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.log.Logger
import app.resource.ResourceState as ComponentState
import app.resource.Resource
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import app.base2.BaseFragment
import app.ui.binding.UserVipFragBinding
import app.store.RecyclerItemTouchListener
import app.vip.page.Callback
import app.vip.page.VipPage
import app.vip.page.VipPagePresenter
import app.ui.vlayout.adapter.ItemIdDelegateAdapter
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.common.ActWebActivity
import com.lanmevia.i18n.app.ui.payment.channels.PaymentChannelsActivity
import com.lanmevia.i18n.app.ui.vip.adapter.AccountForVIPAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.ExplainTitleAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.HeaderAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.LimitedFreeTitleAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.PrivilegesHeaderAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.RechargeVIPItemAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.RecommendBookAdapter
import com.lanmevia.i18n.app.ui.vip.adapter.UserHelperAdapter
import com.lanmevia.i18n.app.ui.vip.managementrenewal.ManagementRenewalActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.dimen.StatusBarUtils

/**
 * Hosting activities that implement Callback get the owner's vipType string after each successful
 * VIP page load.
 */
class UserVIPFragment : BaseFragment() {

    companion object {

        fun newInstance(): UserVIPFragment {
            return UserVIPFragment()
        }
    }

    /**
     * Views
     */
    private var _binding: UserVipFragBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, because _binding is null outside that
     * span.
     */
    private val binding: UserVipFragBinding
        get() = _binding!!

    /**
     * Variables
     */
    private lateinit var layoutManager: VirtualLayoutManager
    /**
     * Created in initViews, so initViews must run before setupAdapters and before any row click is
     * handled.
     */
    private lateinit var recommendAdapter: ItemIdDelegateAdapter
    private lateinit var stateHelper: StatusHelper
    /**
     * Null until the first successful VIP page; while null, product clicks do nothing and the rule
     * link passes an empty sku id.
     */
    private var vipInfo: UserVipOwner? = null
    /**
     * Set only when the attaching context implements Callback, so events are dropped for other
     * hosts.
     */
    private var callback: Callback? = null

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is recreated.
     */
    private val disposables = CompositeDisposable()
    override val pageName: String
        get() = "vip"

    private val viewModel: VipPagePresenter by lazy { VipPagePresenter("googleplay") }

    private val headerAdapter by lazy { HeaderAdapter() }

    private val privilegesHeaderAdapter by lazy { PrivilegesHeaderAdapter() }

    private val userHelperAdapter by lazy { UserHelperAdapter() }

    private val accountForVIPAdapter by lazy { AccountForVIPAdapter() }

    /**
     * Holds exactly the title and book adapters currently inserted for recommendations, so the
     * next result can remove them before adding new ones.
     */
    private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()

    private val rechargeVIPItemAdapter by lazy { RechargeVIPItemAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requests data at attach time, before the view or the subscriptions exist; the presenter
        // is released in onDetach.
        viewModel.reload()
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = UserVipFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        disposables.clear()
        // Pairs with the registration in onViewCreated, so a recreated view never leaves two
        // receivers registered.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(resultReceiver)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setLightStatusBar(requireActivity().window, false)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(resultReceiver, IntentFilter("elritix.intent.action.VIP_RESULT"))
        // Order matters: initViews creates recommendAdapter, setupAdapters fills it, and only then
        // can emissions reach adapters.
        initViews()
        setupAdapters()
        observeViewModel()
    }

    private fun setupAdapters() {
        // The order of addAdapter calls is the on-screen order. renderRecommendBooks assumes the
        // explanation title and account adapters stay the last two.
        recommendAdapter.addAdapter(headerAdapter)
        // 会员特权头部
        addPrivilegesHeader()

        // 开通钻石会员
        val rechargeTitleAdapter =
            ExplainTitleAdapter(
                getString(R.string.diamond_vip_title),
            )
        rechargeTitleAdapter.setRuleClickListener {
            // Falls back to an empty sku id when no VIP page has loaded yet.
            ManagementRenewalActivity.start(requireContext(), vipInfo?.skuId ?: "")
        }
        recommendAdapter.addAdapter(rechargeTitleAdapter)
        // 充值列表
        recommendAdapter.addAdapter(rechargeVIPItemAdapter)
        val vipExplainTitleAdapter =
            ExplainTitleAdapter(
                getString(R.string.diamond_vip_service_explain),
                getString(R.string.diamond_vip_management_renewal),
            )
        vipExplainTitleAdapter.setRuleClickListener {
            ActWebActivity.start(
                requireContext(),
                ServerHosts.H5_BASE_URL + "v1/agreement/member_help",
            )
        }
        recommendAdapter.addAdapter(vipExplainTitleAdapter)
        // 账号信息
        recommendAdapter.addAdapter(accountForVIPAdapter)
    }

    /**
     *  会员特权列表
     */

    private fun buildPrivileges(): List<Privilege> {
        // Only entries 0, 3 and 2 are shown, in that order, and entry 1 is skipped. Either array
        // with fewer than four items throws ArrayIndexOutOfBoundsException here.
        val privilegesTitles = resources.getStringArray(
            R.array.diamond_vip_privilege_explain_item_titles,
        )
        val privilegesDesc = resources.getStringArray(
            R.array.diamond_vip_privilege_explain_item_desc,
        )
        return listOf(
            Privilege(
                R.drawable.img_vip_privilege_discount,
                "",
                privilegesTitles[0],
                privilegesDesc[0],
            ),
            Privilege(
                R.drawable.img_vip_privilege_exclusive,
                "",
                privilegesTitles[3],
                privilegesDesc[3],
            ),
            Privilege(
                R.drawable.img_vip_privilege_sign,
                "",
                privilegesTitles[2],
                privilegesDesc[2],
            ),
        )
    }

    private fun observeViewModel() {
        // All rendering runs inside doOnNext, and subscribe() is called with no consumer, so each
        // stream only drives its render method.
        val stateDisposable =
            viewModel.observePageState()
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 更新初始页面数据
                .doOnNext {
                    renderStatus(it)
                }
                .subscribe()

        val vipDisposable =
            viewModel.observeVipPage()
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 更新初始页面数据
                .doOnNext {
                    renderVipInfo(it)
                }
                .subscribe()

        val recommendDisposable =
            viewModel.observeVipRecommend()
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 更新初始页面数据
                .doOnNext {
                    renderRecommendBooks(it)
                }
                .subscribe()

        disposables.addAll(
            stateDisposable, vipDisposable,
            recommendDisposable,
        )
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        layoutManager = VirtualLayoutManager(requireContext())

        binding.userVipView.apply {
            isNestedScrollingEnabled = false
            layoutManager = this@UserVIPFragment.layoutManager
            recommendAdapter = ItemIdDelegateAdapter(this@UserVIPFragment.layoutManager, true)
            adapter = this@UserVIPFragment.recommendAdapter
            addOnItemTouchListener(object : RecyclerItemTouchListener() {

                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                    recommendAdapter.findOffsetPosition(position)
                    when (holder) {
                        is RecommendBookAdapter.Holder -> {
                            // The adapter's item id for the clicked row is used as the book id,
                            // narrowed from Long to Int.
                            val bookId = recommendAdapter.getItemIdAt(position).toInt()
                            AnalyticsSdk.logEvent(
                                "vip_user_book",
                                ServiceLocator.getUserId(),
                                mapOf("book_id" to bookId.toString()),
                            )
                            BookDetailActivity.launch(requireContext(), bookId)
                        }
                        is UserHelperAdapter.Holder -> {
                            ActWebActivity.start(
                                this@UserVIPFragment.context!!,
                                ServerHosts.H5_BASE_URL + "v1/agreement/member_help",
                            )
                        }
                        is RechargeVIPItemAdapter.Holder -> {}
                    }
                }
            })
        }

        // Opens the payment channels screen with the clicked product's id, price and title. It
        // does so only after vipInfo has loaded.
        rechargeVIPItemAdapter.setListener {
            if (vipInfo != null) {
                Logger.d("跳转充值页面进行充值")
                startActivity(
                    PaymentChannelsActivity.createIntent(
                        requireContext(),
                        it.id,
                        it.price,
                        it.title,
                        "",
                    ),
                )
            }
        }

        // refresh view
        binding.userVipRefresh.apply {
            setScollUpChild(binding.userVipView)
            setOnRefreshListener {
                // A manual pull reloads the VIP page; renderVipInfo clears the spinner on success
                // or error.
                viewModel.reloadVipPage()
            }
        }
        // Wraps the status view; renderStatus switches it between reset, network-error and content
        // states.
        stateHelper = StatusHelper(binding.userVipStatus)
    }

    /**
     * Idle resets the status view, Error shows a toast plus the network-error view, and any other
     * state shows the content.
     */
    private fun renderStatus(a: Resource<Int>) {
        when (a.state) {
            ComponentState.Idle -> stateHelper.resetState()
            is ComponentState.Error -> {
                ToastUtils.showToast(
                    requireContext(),
                    getErrorMessage(requireContext(), a.state.code, a.state.message),
                )
                stateHelper.showNetworkError()
            }
            else -> {
                stateHelper.showContent()
            }
        }
    }

    private fun renderVipInfo(a: Resource<VipPage>) {
        when (a.state) {
            ComponentState.Idle -> {
                // Idle is treated as loading, so the refresh spinner is shown until Success or
                // Error arrives.
                binding.userVipRefresh.isRefreshing = true
            }
            is ComponentState.Error -> {
                binding.userVipRefresh.isRefreshing = false
                ToastUtils.showToast(
                    requireContext(),
                    getErrorMessage(requireContext(), a.state.code, a.state.message),
                )
            }
            ComponentState.Success -> {
                binding.userVipRefresh.isRefreshing = false
                val data = a.data
                if (data != null) {

                    // Stored for the recharge and rule click handlers.
                    vipInfo = data.owner
                    "runVipPageSetup: 用户自动续订--> ${vipInfo?.autoRenewing}"
                    callback?.onEvent(data.owner.vipType.toString())
                    headerAdapter.setUserAndVipInfo(ServiceLocator.getUserInfo(), data.owner)
                    rechargeVIPItemAdapter.setItems(data.products)
                    // Header and product data were replaced in place, so the whole list is
                    // rebound.
                    recommendAdapter.notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
    }

    private fun renderRecommendBooks(a: Resource<List<StoreRecommend>>) {
        when (a.state) {
            is ComponentState.Error -> {
                ToastUtils.showToast(
                    requireContext(),
                    getErrorMessage(requireContext(), a.state.code, a.state.message),
                )
            }
            ComponentState.Success -> {
                // Old sections are removed before the data check, so a Success with null data
                // still clears the previous recommendations.
                recommendAdapter.removeAdapters(adapters)
                adapters.clear()
                val data = a.data ?: return
                data.forEach {
                    // Each category with books adds two adapters, a limited-time title and then
                    // its book list. For example, three categories with one empty yields four
                    // adapters.
                    if (it.books.isNotEmpty()) {
                        val adapter = RecommendBookAdapter()
                        adapter.setBooks(it.books)
                        adapters.add(LimitedFreeTitleAdapter(it.name, it.limitTime.toLong()))
                        adapters.add(adapter)
                    }
                }
                // There are six fixed adapters, so the insert index is 6 - 2 = 4. The sections
                // land after the product list and before the service-explanation title.
                recommendAdapter.addAdapters(
                    recommendAdapter.adaptersCount - 2,
                    adapters,
                )
            }
            else -> {
            }
        }
    }

    /**
     * 会员特权
     */
    private fun addPrivilegesHeader() {
        // Privileges are built from resources once, when the adapters are set up, and do not
        // change on reload.
        privilegesHeaderAdapter.setPrivileges(buildPrivileges())
        recommendAdapter.addAdapter(privilegesHeaderAdapter)
    }

    /**
     * 更新
     */
    private val resultReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Triggers the same reload as pull-to-refresh whenever a matching local broadcast
                // arrives while the view exists.
                viewModel.reloadVipPage()
            }
        }
}
