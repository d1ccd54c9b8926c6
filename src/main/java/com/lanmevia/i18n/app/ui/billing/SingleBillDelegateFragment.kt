/*
 * Runs a purchase on behalf of a host: `purchaseSku` shows a loading dialog and a platform picker,
 * then asks `viewModel` to load SKU details for the chosen platform. Payment clients report back
 * through the `PaymentListener` callbacks, and successful purchases go to
 * `viewModel.verifyPurchases`. The view model's bill-result stream then drives
 * `handlePurchaseState`, which broadcasts success, acknowledges the purchase with the client named
 * by the result's `note`, and shows a toast. Subscriptions are made in `onCreate` and cleared in
 * `onDestroy`.
 */
package com.lanmevia.i18n.app.ui.billing

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.book.model.PaymentResult
import app.payment.BillingViewModel as BillViewModel
import app.payment.CompleteOrder
import app.bind.LoadingDialog
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentChooseDialog
import app.payment3.PaymentHandlerRegistry
import app.payment2.PaymentApi
import app.payment2.PaymentListener
import app.payment.model.AcknowledgeResult
import group.deny.platform_api.payment.model.ActionStatus
import app.payment.model.PurchaseInfo
import app.payment.model.PurchaseResult
import app.payment.model.SkuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SingleBillDelegateFragment : Fragment(), PaymentListener {
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Clients are keyed by platform name and created with this fragment as their listener and with
     * `childFragmentManager`. They are first built when `viewModel` is touched in `onCreate`, so
     * that access needs the fragment to be attached.
     */
    private val paymentClients: Map<String, @JvmSuppressWildcards PaymentApi> by lazy {
        PaymentHandlerRegistry.createDelegates(childFragmentManager, this)
    }
    /**
     * The factory receives the same client map, so the view model and this fragment act through
     * the same client instances.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BillViewModel.Factory(paymentClients, requireContext().packageName)
        ).get(BillViewModel::class.java)
    }
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Filled only by `purchaseProduct` and keyed by `skuId`, so a repeated SKU replaces the
     * earlier entry.
     */
    private val skuDetails = mutableMapOf<String, SkuItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on configuration changes, so the subscriptions made
        // below stay alive across them.
        retainInstance = true
        ensureSubscribe()
    }

    override fun onPurchasesUpdated(restoreSubsSkus: List<PurchaseInfo>) {
    }

    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        handlePurchaseResult(purchaseResult)
    }

    /**
     * A null result is ignored. `PRODUCT_OWNED` restarts the clients through the view model, and
     * any status without a branch is dropped silently.
     */
    private fun handlePurchaseResult(result: PurchaseResult?) {
        result?.let {
            when (it.status) {
                ActionStatus.SUCCESS -> {
                    it.purchaseInfo?.let {
                        viewModel.verifyPurchases(listOf(it))
                    }
                }
                ActionStatus.USER_CANCEL -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.payment_user_canceled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                ActionStatus.PRODUCT_OWNED -> {
                    // 已经购买商品
                    viewModel.startClients()
                }
                ActionStatus.UNKNOWN_ERROR -> {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.dialog_title_error_purchase)
                    )
                }
                else -> {
                    // pass purchase error
                }
            }
        }
    }

    /**
     * Each restored purchase becomes a separate order submission, and an empty list submits
     * nothing.
     */
    override fun onSubsRestored(restoreSkus: List<PurchaseInfo>) {
        restoreSkus.forEach {
            viewModel.submitOrder(
                CompleteOrder(
                    requireContext().packageName,
                    it.skuId,
                    it.purchaseToken,
                    it.orderId,
                    it.channel
                )
            )
        }
    }

    override fun onDisconnected() {
        super.onDisconnected()
    }

    override fun onAcknowledgeResult(acknowledgeResult: AcknowledgeResult) {
        super.onAcknowledgeResult(acknowledgeResult)
    }

    /**
     * Both streams switch to the main thread because their handlers show dialogs and toasts.
     */
    private fun ensureSubscribe() {
        disposables.add(viewModel.getSkuDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::purchaseProduct)
            .subscribe())
        disposables.add(viewModel.getBillResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Consumer {
                    handlePurchaseState(it)
                })
            .subscribe())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded only to the client registered under "huawei".
        paymentClients["huawei"]?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A `Loading` state dismisses the loading dialog. On success the broadcast and acknowledgement
     * happen only when `data` is present, and acknowledgement is skipped when no client matches
     * `note`. The success toast is shown in either case.
     */
    private fun handlePurchaseState(resource: ComponentResource<PaymentResult>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                loadingDialog.dismiss()
            }
            is ResourceState.Success -> {
                resource.data?.let {
                    broadcastPurchaseSuccess(it.skuId)
                    paymentClients[it.note]?.acknowledgePurchase(it.purchaseToken, it.skuId)
                }
                ToastUtils.showToast(requireContext(), "充值成功")
            }

            is ResourceState.Error -> {
                val content = resource.state.message
                val errorMsg =
                    getErrorMessage(requireContext(), resource.state.code, content)
                // The message comes from `getErrorMessage`, which is given the error code and the
                // raw message.
                ToastUtils.showToast(requireContext(), errorMsg)
            }
            else -> {
            }
        }
    }

    private fun broadcastPurchaseSuccess(skuId: String?) {
        requireContext().run {
            // Local receivers registered for this action get the purchased SKU id under the "sku"
            // extra.
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(Intent("elritix.intent.action.H5_PURCHASE_SUCCESS").putExtra(
                    "sku",
                    skuId
                ))
        }
    }

    /**
     * Any state other than `Success`, including `Loading`, dismisses the dialog and shows the
     * purchase-error toast.
     */
    private fun purchaseProduct(item: ComponentResource<SkuItem>) {
        loadingDialog.dismiss()
        if (item.state == ResourceState.Success) {
            item.data?.let { skuDetails[it.skuId] = it }
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.dialog_title_error_purchase)
            )
        }
    }

    companion object {
        fun newInstance() = SingleBillDelegateFragment()
    }

    /**
     * The loading dialog stays up while the picker is open and is dismissed with it. A chosen
     * platform with no entry in `paymentClients` loads nothing.
     */
    fun purchaseSku(skuId: String) {
        loadingDialog.setMessage(getString(R.string.payment_disposing))
        loadingDialog.show()
        val dialog = PaymentChooseDialog()
        dialog.setPlatformListener {
            paymentClients[it]?.let { payment ->
                viewModel.loadSkuDetails(skuId, it)
            }
        }
        dialog.setDismissListener {
            loadingDialog.dismiss()
        }
        dialog.show(childFragmentManager, "PaymentChooseDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clearing disposes both subscriptions before the fragment is destroyed, so no further
        // results reach a destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }
}
