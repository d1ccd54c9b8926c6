/*
 * Shows a list of purchasable products built from vlayout sub-adapters stacked inside one
 * DelegateAdapter, and sends taps on products or banners to payment, web, fuel-package or router
 * screens. onViewCreated first builds the views, which creates the layout manager, the delegate
 * adapter and the status helper. It then registers the fixed sections, attaches the click
 * listeners and finally subscribes to the view model's stream. Each Resource is handled on the
 * main thread: Success styles the page, places an optional top section above everything, fills the
 * regular and VIP lists and appends the footer, while Error shows a network error. The
 * subscription is kept in the base fragment's disposables.
 */
package com.lanmevia.i18n.app.ui.payment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.common.ActWebActivity
import com.lanmevia.i18n.app.ui.fuel.FuelPackageActivity
import com.lanmevia.i18n.app.ui.payment.channels.PaymentChannelsActivity
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.Analytics
import app.base2.BaseBindingFragment
import app.ui.binding.PurchaseListFragBinding
import app.base.navigation.NavigationRouter
import app.ui.skus.SkuViewModel as PaymentViewModel
import app.ui.skus.SkusWithBanner
import com.alibaba.android.vlayout.DelegateAdapter as PaymentAdapter
import app.purchase.adapter.PaymentFooterAdapter
import app.purchase.adapter.PaymentTitleAdapter
import app.purchase.adapter.PaymentTopAdapter
import app.purchase.adapter.ProductDetailAdapter
import app.purchase.adapter.PurchaseHeaderAdapter
import app.purchase.adapter.VipProductAdapter
import app.resource.Resource
import app.resource.ResourceState
import app.ui.status.StatusHelper

/**
 * Relies on the base fragment for inflating the binding through createBinding and for the
 * disposables container that subscribeToState fills.
 */
class PaymentFragment : BaseBindingFragment<PurchaseListFragBinding>() {
    override val pageName: String
        get() = "pay"

    /**
     * Built on first access with the SKU factory and scoped to this fragment, so it outlives a
     * configuration change together with the fragment.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, PaymentViewModel.SkuViewModelFactory()).get(
            PaymentViewModel::class.java
        )
    }

    /**
     * The listeners read products back by position from these same instances, so the objects added
     * to paymentAdapter must be these lazy ones.
     */
    private val skuList: ProductDetailAdapter by lazy { ProductDetailAdapter() }
    private val top: PaymentTopAdapter by lazy { PaymentTopAdapter() }
    private val vipList: VipProductAdapter by lazy { VipProductAdapter() }
    private val footer: PaymentFooterAdapter by lazy { PaymentFooterAdapter() }
    private val header: PurchaseHeaderAdapter by lazy { PurchaseHeaderAdapter() }

    /**
     * Assigned only in setupViews; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentAdapter: PaymentAdapter
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var stateHelper: StatusHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseListFragBinding {
        return PurchaseListFragBinding.inflate(inflater, container, false)
    }

    /**
     * The order of addAdapter calls sets the on-screen order: header, then title, then products.
     * handleState later inserts the top section at index 0, above the header.
     */
    private fun setupAdapters() {
        paymentAdapter.addAdapter(header)
        paymentAdapter.addAdapter(PaymentTitleAdapter(getString(R.string.text_pending_order_price)))
        paymentAdapter.addAdapter(skuList)

    }

    private fun setupListeners() {
        // Regular and VIP taps build the same intent. For productType 1 the title is the name plus
        // "+" plus premiumNum, so "Gold" with 50 gives "Gold+50"; other types use the name alone.
        // Price and type are passed as strings.
        skuList.setItemClickListener { position ->
            val product = skuList.getProduct(position)
            startActivity(
                PaymentChannelsActivity.createIntent(
                    requireContext(),
                    product.id,
                    product.priceValue.toString(),
                    "${product.name}${if (product.productType == 1) "+${product.premiumNum}" else ""}",
                    product.productType.toString(),
                )
            )
        }
        // A blank value is ignored. A value matching the web URL pattern opens in ActWebActivity,
        // the literal "fuel" opens the fuel package screen, and anything else goes to
        // NavigationRouter.openUrl.
        header.setClickListener {
            if (it.isNotBlank()) {
                if (Patterns.WEB_URL.matcher(it).matches()) {
                    ActWebActivity.start(requireContext(), it)
                } else {
                    if (it == "fuel") {
                        startActivity(FuelPackageActivity.createIntent(requireContext()))
                    } else {
                        NavigationRouter().openUrl(requireContext(), it)
                    }
                }

            }
        }
        vipList.setItemClickListener { position ->
            val product = vipList.getProduct(position)
            startActivity(
                PaymentChannelsActivity.createIntent(
                    requireContext(),
                    product.id,
                    product.priceValue.toString(),
                    "${product.name}${if (product.productType == 1) "+${product.premiumNum}" else ""}",
                    product.productType.toString(),
                )
            )
        }
        // Same dispatch as the header banner, applied to the optional top section.
        top.setClickListener {
            if (it.isNotBlank()) {
                if (Patterns.WEB_URL.matcher(it).matches()) {
                    ActWebActivity.start(requireContext(), it)
                } else {
                    if (it == "fuel") {
                        startActivity(FuelPackageActivity.createIntent(requireContext()))
                    } else {
                        NavigationRouter().openUrl(requireContext(), it)
                    }
                }

            }
        }
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun subscribeToState() {
        // Switched to the main thread because handleState changes views and adapters. The
        // disposable is stored so the base fragment can dispose of it.
        val disposable = viewModel.skuListStream().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleState(it)
            }.subscribe()
        disposables.add(disposable)
    }

    private fun setupViews() {
        Analytics.onPause()
        readArguments()

        // The empty and error visuals are configured once here. Retry resets the helper and asks
        // the view model to reload, so the stream emits again into handleState.
        stateHelper = StatusHelper(binding.purchaseStatus)
        stateHelper.showEmpty(R.drawable.img_list_empty_book, getString(R.string.empty_hint_text_common))
        stateHelper.showErrorWithRetry(R.drawable.img_page_error, getString(R.string.error_get_purchase_list)) {
            stateHelper.resetState()
            viewModel.reload()
        }

        binding.topPanel.visibility = View.VISIBLE

        // Must exist before the DelegateAdapter, which takes it in its constructor.
        layoutManager = VirtualLayoutManager(requireContext())

        binding.purchaseList.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = layoutManager

            paymentAdapter = PaymentAdapter(layoutManager, true)
            it.adapter = paymentAdapter
        }

        binding.toolbar.setTitle(R.string.google_play_billing_title)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.restoreButton.setOnClickListener {
            PaymentLogActivity.start(requireContext())
        }

    }


    private fun readArguments() {
        val bundle = arguments ?: return
        bundle.getBoolean("show_title")
    }

    /**
     * Idle clears the status view, and any Error subtype shows a network error. States not listed
     * are ignored.
     */
    private fun handleState(it: Resource<SkusWithBanner>) {
        when (it.state) {
            ResourceState.Idle -> stateHelper.resetState()
            ResourceState.Success -> {
                // A Success with null data returns without changing anything.
                val skuListResult = it.data ?: return
                skuListResult.style?.let { style ->
                    binding.container.setBackgroundColor(Color.parseColor(style.background))
                    footer.updateTextColor(style.color)
                }
                skuListResult.top?.let { topItem ->
                    paymentAdapter.addAdapter(0, top)
                    top.setTopItem(topItem)
                }
                // An empty product list shows the loading state, not the empty state. The VIP
                // title and list are added only when regular products exist as well.
                if (skuListResult.data.isEmpty()) {
                    stateHelper.showLoading()
                } else {
                    stateHelper.showContent()
                    skuList.setProducts(skuListResult.data)
                    if (skuListResult.vip.isNotEmpty()) {
                        paymentAdapter.addAdapter(
                            PaymentTitleAdapter(
                                "年会员更划算，海量作品免费看",
                                true
                            )
                        )
                        paymentAdapter.addAdapter(vipList)
                        vipList.setProducts(skuListResult.vip)
                    }
                }
                // The banner is set whether or not products came back.
                header.setHeaderInfo(skuListResult.banner)

                // Added after every other section so the footer always renders last.
                paymentAdapter.addAdapter(footer)
            }
            is ResourceState.Error -> stateHelper.showNetworkError()
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()

    }


    companion object {
        /**
         * The flags go into the arguments bundle so they survive the fragment being recreated by
         * the system.
         */
        fun newInstance(autoBack: Boolean, source: String): PaymentFragment = PaymentFragment().apply {
            arguments = bundleOf(
                "auto_back" to autoBack,
                "source" to source
            )
        }
    }

    /**
     * setupViews must run first because setupAdapters and subscribeToState use paymentAdapter and
     * stateHelper, which it initialises.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupAdapters()
        setupListeners()
        subscribeToState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
