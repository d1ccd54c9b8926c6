/*
 * Implements the PaymentApi contract for Google Play by forwarding each billing call to a
 * PaymentDelegateFragment held in the caller's FragmentManager. Instances must come from create(),
 * which sets the fragment manager and listener before anything touches the lazily built fragment.
 * Reading the fragment earlier fails on the uninitialized lateinit field. The integer product type
 * is mapped to a Play SKU type before it is forwarded.
 */
package app.payment.delegate

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.payment.model.SkuItem
import app.payment2.PaymentApi
import app.payment2.PaymentListener
import com.android.billingclient.api.BillingClient
import group.deny.platform_google.payment.PaymentDelegateFragment
import group.deny.platform_google.payment.createDelegateFragment
import io.reactivex.Observable

class PaymentDelegate : PaymentApi {
    private lateinit var fragmentManager: FragmentManager

    private var listener: PaymentListener? = null

    /**
     * Built on first access, so the fragment manager and listener must already be set; later reads
     * return the same instance.
     */
    private val fragment: PaymentDelegateFragment by lazy { createFragment() }

    private fun createFragment(): PaymentDelegateFragment {
        // A fragment already registered under the tag is reused, otherwise a new one is created;
        // either way it receives this delegate's listener.
        val fragment = fragmentManager.findFragmentByTag("PaymentDelegateFragmentGoogle") as? PaymentDelegateFragment
            ?: PaymentDelegateFragment.createDelegateFragment(this)
        fragment.listener = listener
        return fragment
    }

    /**
     * Only 1 selects subscriptions; 0, 2 or any other value is treated as a one-time in-app
     * product.
     */
    private fun skuType(type: Int) = if (type == 1) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP

    override fun getChannelName(): String = "googleplay"

    override fun createOrder(productId: String, type: Int, payload: String) =
        fragment.launchPurchase(productId, skuType(type), payload)

    override fun observeConnection(): Observable<Boolean> = fragment.observeConnection()

    // Called on every connection event by the view models; the Play connection itself ends with
    // the delegate fragment's view model (onCleared), so nothing is torn down here.
    override fun disconnect() {}

    override fun acknowledgePurchase(purchaseToken: String, orderId: String) =
        fragment.acknowledgePurchase(purchaseToken, orderId)

    override fun fetchProductList(skuIds: List<String>, type: Int): Observable<List<SkuItem>> =
        fragment.fetchProductList(skuIds, skuType(type))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        fun create(fragmentManager: FragmentManager, listener: PaymentListener): PaymentDelegate =
            PaymentDelegate().apply {
                this.fragmentManager = fragmentManager
                this.listener = listener
            }

        internal fun fragmentOf(delegate: PaymentDelegate): PaymentDelegateFragment = delegate.fragment

        internal fun fragmentManagerOf(delegate: PaymentDelegate): FragmentManager = delegate.fragmentManager
    }
}
