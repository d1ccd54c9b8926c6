/*
 * Runs an in-app purchase for one SKU: createOrder opens a channel picker, and four view-model
 * streams then drive the steps, from SKU details to order creation, the store purchase, completing
 * the order on the server and the bill result. The picked channel is kept in currPlatform and
 * selects the payment delegate from paymentClients; delegates report back through the
 * PaymentListener callbacks. Submitted purchases are counted in pendingPurchases, and when
 * successful bill results bring the count to zero, a local broadcast is sent and a success dialog
 * shown. subscribe() runs in onCreate, so the streams are wired before createOrder can be used.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.PaymentOrder
import app.book.model.PaymentResult
import app.payment.status.PaymentViewModel
import app.payment.CompleteOrder
import app.bind.LoadingDialog
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.util.ToastUtils
import com.evbetor.app.view.RechargeSuccessDialog
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentChooseDialog
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.payment2.PaymentListener
import app.payment.model.PurchaseInfo
import app.payment.model.PurchaseResult
import app.payment.model.SkuItem
import app.payment3.PaymentHandlerRegistry
import java.util.concurrent.atomic.AtomicInteger

class FuelBillDelegateFragment : Fragment(), PaymentListener {
    companion object {

        /**
         * The flag is stored in the arguments under "auto_back"; when true, dismissing the success
         * dialog finishes the host activity.
         */
        fun newInstance(autoBack: Boolean): FuelBillDelegateFragment {
            val fragment = FuelBillDelegateFragment()
            val bundle = Bundle()
            bundle.putBoolean("auto_back", autoBack)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val autoBack by lazy { arguments?.getBoolean("auto_back", false) ?: false }
    /**
     * Maps a channel name to its payment delegate, with this fragment as their listener. It is
     * looked up by the picked channel, by a bill result's note and by the literal "huawei", and
     * the view-model factory receives the same map.
     */
    private val paymentClients by lazy {
        PaymentHandlerRegistry.createDelegates(
            childFragmentManager,
            this
        )
    }
    private val viewModel by lazy {
        ViewModelProvider(
            this, PaymentViewModel.PaymentViewModelFactory(
                paymentClients, requireContext().packageName
            )
        )[PaymentViewModel::class.java]
    }
    /**
     * Only read for SKUs containing "discount", to choose the renew dialog over the purchase
     * dialog.
     */
    var isDiscount: Boolean = false
    /**
     * Filled by onSkuDetails, keyed by skuId.
     */
    private val skuDetails = mutableMapOf<String, SkuItem>()
    private val disposables by lazy { CompositeDisposable() }
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Set in onPurchaseStart and used to pick the success dialog; while still empty it matches
     * neither substring, so the pay-success dialog is used.
     */
    private var currentSkuId: String = ""
    /**
     * Incremented once per purchase submitted from observePurchaseComplete and decremented once
     * per successful bill result that has a delegate. For two purchases it goes 2, then 1 with
     * nothing shown, then 0, which sends the broadcast and shows the dialog.
     */
    private val pendingPurchases = AtomicInteger(0)
    /**
     * Set by the picker listener; onSkuDetails, onPurchaseStart and onPurchaseCancel read it, so
     * they throw UninitializedPropertyAccessException if no channel was picked first.
     */
    private lateinit var currPlatform: String

    /**
     * The loading dialog closes when the picker is dismissed or when SKU details arrive. A channel
     * with no delegate is still stored, but no query is made.
     */
    fun createOrder(skuId:String){
        loadingDialog.setMessage(getString(R.string.text_payment_query_sku_details))
        loadingDialog.show()
        val dialog = PaymentChooseDialog()
        dialog.setPlatformListener { channel ->
            currPlatform = channel
            val fragment = paymentClients[channel]
            if (fragment != null) {
                viewModel.querySkuDetails(skuId, channel)
            }
        }
        dialog.setDismissListener {
            loadingDialog.dismiss()
        }
        dialog.show(childFragmentManager,"PaymentChooseDialog")
    }

    /**
     * Each stream is observed on the main thread because the handlers show dialogs and toasts; the
     * subscriptions are gathered in disposables.
     */
    private fun subscribe() {
        viewModel.observeSkuDetails().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            onSkuDetails(it)
        }.subscribe().let {
            disposables.add(it)
        }

        viewModel.observeOrderResults().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            //获取了商品信息后，开始创建订单
            onPurchaseState(it)
        }.subscribe().let {
            disposables.add(it)
        }

        viewModel.observeBillResults().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            onPurchaseResult(it)
        }.subscribe().let {
            disposables.add(it)
        }

        // An empty list is ignored. Otherwise the loading dialog cannot be closed by tapping
        // outside while each purchase is submitted, with its note and id as the third and fourth
        // CompleteOrder arguments.
        viewModel.observePurchaseComplete().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { purchases ->
                if (purchases.isNotEmpty()) {
                    loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.show()
                    purchases.forEach { purchase ->
                        pendingPurchases.getAndIncrement()
                        viewModel.submitCompleteOrder(
                            CompleteOrder(
                                requireContext().packageName,
                                purchase.skuId,
                                purchase.note,
                                purchase.id,
                                purchase.channel
                            )
                        )
                    }
                }
            }.subscribe().let {
                disposables.add(it)
            }
    }

    /**
     * On success the delegate is looked up by the result's note, which acts as the channel key;
     * with no match, nothing is logged or acknowledged and the counter is unchanged. The loading
     * dialog is dismissed in every state.
     */
    private fun onPurchaseResult(it: Resource<PaymentResult>) {
        when (val state = it.state) {
            is ResourceState.Success -> {
                it.data?.let { purchaseRequest ->
                    var fragment = paymentClients[purchaseRequest.note]
                    if (fragment != null) {
                        //支付结果回调
                        AnalyticsSdk.logEvent(
                            "purchase_complete",
                            ServiceLocator.getUserId(),
                            mapOf("method" to fragment.getChannelName(), "productId" to purchaseRequest.skuId)
                        )

                        // A non-200 code only shows its message; the result is still marked
                        // RESULT_OK and the purchase acknowledged.
                        if (purchaseRequest.code != 200) {
                            ToastUtils.showToast(
                                requireContext(), purchaseRequest.message
                            )
                        }

                        requireActivity().setResult(Activity.RESULT_OK)
                        fragment.acknowledgePurchase(
                            purchaseRequest.purchaseToken, purchaseRequest.skuId
                        )
                        // Only the result that brings the count to zero triggers the broadcast and
                        // dialog, so several purchases produce one dialog.
                        if (pendingPurchases.decrementAndGet() == 0) {
                            LocalBroadcastManager.getInstance(
                                requireContext().applicationContext
                            )
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            showRechargeSuccess(purchaseRequest)
                        }
                    }
                }
            }
            is ResourceState.Error -> {
                ToastUtils.showToast(
                    requireContext(), getErrorMessage(
                        requireContext(), state.code, state.message
                    )
                )
            }
            else -> {
            }
        }
        loadingDialog.dismiss()
    }

    /**
     * The server order id goes to the delegate as the payload, tying the store purchase to that
     * order. Analytics falls back to "googleplay" when no delegate matches currPlatform.
     */
    private fun onPurchaseStart(it: PaymentOrder) {
        //创建订单结果回调
        loadingDialog.dismiss()
        currentSkuId = it.skuId
        var user = ServiceLocator.getUserId()
        val methodName = paymentClients[currPlatform]?.getChannelName() ?: "googleplay"
        AnalyticsSdk.logEvent(
            "purchase_start",
            user,
            mapOf("method" to methodName, "productId" to it.skuId)
        )
        var fragment = paymentClients[currPlatform]
        if (fragment != null) {
            fragment.createOrder(
                it.skuId, payload = it.id
            )
        }
    }

    private fun onPurchaseCancel(skuId: String) {
        // Guards requireContext, which throws once the fragment is detached.
        if (isAdded) {
            Toast.makeText(
                requireContext(), "用户取消了", Toast.LENGTH_SHORT
            ).show()
            // The cancel event is logged only when the result carries a SKU id.
            if (skuId.isNotEmpty()) {
                var user = ServiceLocator.getUserId()
                val methodName = paymentClients[currPlatform]?.getChannelName() ?: "googleplay"
                AnalyticsSdk.logEvent(
                    "purchase_cancel",
                    user,
                    mapOf("method" to methodName, "productId" to skuId)
                )
            }
        }
    }

    /**
     * Success with data caches the SKU and requests an order with the fixed value 4 and the picked
     * channel. Success with null data only dismisses the loading dialog, and any other state shows
     * an error toast.
     */
    private fun onSkuDetails(it: Resource<SkuItem>) {
        //获取商品信息结果回调
        loadingDialog.dismiss()
        if (it.state == ResourceState.Success) {
            val skuItem = it.data
            if (skuItem != null) {
                skuDetails[skuItem.skuId] = skuItem
                println("DiscountBillDelegateFragment sku.Id--> "+skuItem.skuId)
                viewModel.requestOrder(skuItem.skuId, 4,currPlatform)
            }
        } else {
            ToastUtils.showToast(
                requireContext(), getString(R.string.dialog_title_error_purchase)
            )
        }
    }

    /**
     * Idle shows the loading dialog, Success starts the store purchase, Error dismisses the dialog
     * and shows a toast, and other states are ignored.
     */
    private fun onPurchaseState(order: Resource<PaymentOrder>) {
        when (val state = order.state) {
            ResourceState.Idle -> {
                loadingDialog.show()
            }
            ResourceState.Success -> {
                state.let {
                    order.data?.let { purchaseOrder ->
                        onPurchaseStart(purchaseOrder)
                    }
                }
            }
            is ResourceState.Error -> {
                loadingDialog.dismiss()
                ToastUtils.showToast(
                    requireContext(),
                    getErrorMessage(requireContext(), state.code, state.message)
                )
            }
            else -> {
            }
        }
    }

    /**
     * A null result has a null status and falls to the empty branch. SUCCESS hands purchaseInfo to
     * the view model as a one-element list, or does nothing when it is null.
     */
    fun onBillingPurchaseResult(purchaseResult: PurchaseResult?) {
        when (purchaseResult?.status) {
            ActionStatus.SUCCESS -> {
                purchaseResult.let {
                    it.purchaseInfo?.let { it1 -> viewModel.publishPurchases(listOf(it1)) }
                }
            }
            ActionStatus.USER_CANCEL -> {
                if (purchaseResult != null) {
                    onPurchaseCancel(purchaseResult.skuId)
                }
            }

            // PRODUCT_OWNED and UNKNOWN_ERROR show the same title and message.
            ActionStatus.PRODUCT_OWNED -> {

                val message = getString(R.string.dialog_text_error_purchased)
                AlertDialog.Builder(requireContext()).setMessage(message)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(getString(R.string.dialog_title_error_purchase)).create().show()
            }
            ActionStatus.UNKNOWN_ERROR -> {
                val message = getString(R.string.dialog_text_error_purchased)
                AlertDialog.Builder(requireContext()).setMessage(message)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(getString(R.string.dialog_title_error_purchase)).create().show()
            }
            else -> {
            }
        }
    }

    /**
     * Branches are checked in order, so a SKU containing both "discount" and "fuel" takes the
     * discount branch. For example, "pack_discount" with isDiscount true gives the renew dialog,
     * "fuel_100" the purchase dialog and "vip_month" the pay-success dialog.
     */
    private fun showRechargeSuccess(it: PaymentResult) {
        val dialog = when {
            currentSkuId.contains("discount") -> {
                if (isDiscount) {
                    RechargeSuccessDialog.createRenewSuccessDialog(
                        requireContext()
                    )
                } else {
                    RechargeSuccessDialog.createPurchaseSuccessDialog(
                        requireContext()
                    )
                }
            }
            currentSkuId.contains("fuel") -> {
                RechargeSuccessDialog.createPurchaseSuccessDialog(requireContext())
            }
            else -> {
                RechargeSuccessDialog.createPaySuccessDialog(requireContext())
            }
        }
        dialog.setOnDismissListener {
            if (autoBack) {
                requireActivity().finish()
            }
        }
        // Shows the bill result's data in the dialog.
        dialog.setRechargeData(it.data)
        dialog.show()
    }

    /**
     * Restored purchases are submitted straight away using their purchaseToken and orderId,
     * without the loading dialog.
     */
    override fun onPurchasesUpdated(restoreSkus: List<PurchaseInfo>) {
        restoreSkus.forEach { purchase ->
            viewModel.submitCompleteOrder(
                CompleteOrder(
                    requireContext().packageName,
                    purchase.skuId,
                    purchase.purchaseToken,
                    purchase.orderId,
                    purchase.channel
                )
            )
        }
    }

    /**
     * Delegate results share the handling in onBillingPurchaseResult.
     */
    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        onBillingPurchaseResult(purchaseResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded only to the delegate under "huawei", when present.
        paymentClients["huawei"]?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the lazy fields, counter and subscriptions across
        // configuration changes, so subscribe runs once per instance rather than after every
        // rotation.
        retainInstance = true
        subscribe()
    }
}
