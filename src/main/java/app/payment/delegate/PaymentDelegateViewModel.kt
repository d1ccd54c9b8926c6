/*
 * Owns one Play BillingClient per view model scope: the connection starts when the view model is
 * built and ends in onCleared. Connection outcomes are pushed into a BehaviorSubject, so a late
 * subscriber still sees the last state. Product queries wrap the asynchronous Play callback in a
 * Single, and consume results reach subscribers of acknowledgeResults. Instances come from
 * ViewModelFactory, which supplies the client.
 */
package app.payment.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.model.AcknowledgeResult
import app.payment.model.PurchaseInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class PaymentDelegateViewModel(
        private val billingClient: BillingClient
) : ViewModel() {
    private val acknowledgeSubject: PublishSubject<AcknowledgeResult> = PublishSubject.create()

    /**
     * Maps a purchase token to its order id while a consume call for that token is in flight; the
     * entry is removed when Play answers, whatever the result.
     */
    private val consumeGoodsMap = mutableMapOf<String, String>()


    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory(private val billingClient: BillingClient) :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws unless the requested class is this view model or a supertype of it, which
            // keeps the unchecked cast below valid.
            if (!modelClass.isAssignableFrom(PaymentDelegateViewModel::class.java)) {
                throw ClassCastException("not a PaymentDelegateViewModel Class")
            }
            return PaymentDelegateViewModel(billingClient) as T
        }
    }

    /**
     * Declared above the init block so it is already assigned when the connection starts, even if
     * the setup callback arrives at once.
     */
    private val connectionState = BehaviorSubject.create<Boolean>()

    init {
        connectBillingClient()
    }

    override fun onCleared() {
        super.onCleared()
        // Ending the Play connection here ties its lifetime to the view model rather than to any
        // caller.
        billingClient.endConnection()
        disposables.dispose()
    }

    private val disposables = CompositeDisposable()
    private fun connectBillingClient() {
        // 连接到Billing Lib

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any setup result other than OK is reported as not connected.
                connectionState.onNext(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                connectionState.onNext(false)
            }

        })

    }

    fun acknowledgeResults(): Observable<AcknowledgeResult> {
        return acknowledgeSubject.hide()
    }


    //恢复商品列表
    private val restorePurchaseInfoSubject = PublishSubject.create<List<PurchaseInfo>>()

    fun restorePurchaseInfoList(): Observable<List<PurchaseInfo>> {
        return restorePurchaseInfoSubject.hide()
    }

    //订阅商品列表
    private val subsPurchaseInfoSubject = PublishSubject.create<List<PurchaseInfo>>()

    fun subsPurchaseInfoList(): Observable<List<PurchaseInfo>> {
        return subsPurchaseInfoSubject.hide()
    }

    fun observeConnection(): Observable<Boolean> = connectionState.hide()

    /** Product details from Play; an error when Play answers with anything but OK. */
    fun querySkuDetails(skuIds: List<String>, type: String): Single<List<SkuDetails>> =
        Single.create { emitter ->
            val params = SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(type).build()
            // Each subscription to the returned Single issues its own query. An OK answer with a
            // null or empty list is also reported as an error.
            billingClient.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !details.isNullOrEmpty()) {
                    emitter.onSuccess(details)
                } else {
                    emitter.onError(IllegalStateException("querySkuDetails: ${result.responseCode} ${result.debugMessage}"))
                }
            }
        }

    /** Consumes a coin purchase after the server completed it, so it can be bought again. */
    fun consume(purchaseToken: String, orderId: String) {
        consumeGoodsMap[purchaseToken] = orderId
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, token ->
            consumeGoodsMap.remove(token)
            // A failed consume emits nothing, so subscribers receive a result only for a
            // successful consumption.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                acknowledgeSubject.onNext(AcknowledgeResult())
            }
        }
    }
}
