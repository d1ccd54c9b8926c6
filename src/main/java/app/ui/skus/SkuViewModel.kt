/*
 * Loads the payment product and VIP lists when created and again on each reload, and publishes
 * every state through a BehaviorSubject that replays the latest value to new subscribers. Each
 * load first emits an empty success, then maps the PaymentService response with SkuListMapper. Any
 * failure is turned into an error resource by SkuErrorMapper. Subscriptions are gathered in
 * disposables and cleared in onCleared.
 */
package app.ui.skus

import app.api.PaymentService
import app.book.model.PurchaseWithBanner
import app.error.resolveError
import app.payment.SkuWrapper
import app.resource.Resource
import app.service.ServiceLocator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class SkuViewModel : ViewModel() {
    private var skuDisposable: Disposable? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val repository: PaymentService = ServiceLocator.getPaymentService()

    /**
     * Being a BehaviorSubject, it hands a subscriber that arrives after a load the most recent
     * resource at once.
     */
    private val skuList = BehaviorSubject.create<Resource<SkusWithBanner>>()

    init {
        loadSkus()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun loadSkus() {
        // Subscribers first receive a success carrying null data, so they must handle a null
        // payload before the real list arrives.
        skuList.onNext(Resource.success(null))
        // onErrorReturn turns a failure into a normal value, so the bare subscribe() never
        // receives an error and the stream always ends in doOnSuccess.
        skuDisposable = repository.getPaymentOrders()
            .map(SkuListMapper)
            .onErrorReturn(SkuErrorMapper)
            .doOnSuccess { skuList.onNext(it) }
            .subscribe()
        // The subscription is kept so that onCleared can dispose of a request still in flight.
        skuDisposable?.let { disposables.add(it) }
    }

    /**
     * hide() stops callers from casting the stream back to the subject and pushing values into it.
     */
    fun skuListStream(): Observable<Resource<SkusWithBanner>> =
        skuList.hide()

    fun reload() {
        loadSkus()
    }

    class SkuViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SkuViewModel or a supertype of it is accepted. Any other class throws.
            if (!modelClass.isAssignableFrom(SkuViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            @Suppress("UNCHECKED_CAST")
            return SkuViewModel() as T
        }
    }

    object SkuListMapper :
        Function<PurchaseWithBanner, Resource<SkusWithBanner>> {
        override fun apply(it: PurchaseWithBanner): Resource<SkusWithBanner> {
            val products = it.data
            // Each product is wrapped with a null second argument. The VIP list below is built the
            // same way, and both become mutable lists.
            val totals = products.map {
                SkuWrapper(it, null)
            }.toMutableList()
            val vip = it.vip
            val vips = vip.map {
                SkuWrapper(it, null)
            }.toMutableList()
            return Resource.success(
                SkusWithBanner(
                    totals,
                    vips,
                    banner = it.banner,
                    style = it.style,
                    top = it.top
                )
            )
        }
    }

    object SkuErrorMapper :
        Function<Throwable, Resource<SkusWithBanner>> {
        override fun apply(it: Throwable): Resource<SkusWithBanner> {
            // The error code and description both come from resolveError on the same throwable.
            return Resource.error(it.resolveError().code, it.resolveError().desc)
        }
    }
}
